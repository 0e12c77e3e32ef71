package service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import fr.brivevio.mavenproject3.FXMLDocumentController;

import java.io.File;
import java.sql.SQLException;
import java.time.LocalDate;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;

/**
 * Les six contrôles sur les données de stubs/ : chaque chaîne signée est intacte jusqu'au 06/01/2026,
 * un enregistrement de chaque table est modifié après signature le 07/01/2026.
 */
public class IntegriteTest {

    // le contrôleur passe minuit de chaque jour choisi
    private static final Date DEBUT = FXMLDocumentController.asDate(LocalDate.of(2024, 12, 1));
    private static final Date AVANT_MODIFICATIONS = FXMLDocumentController.asDate(LocalDate.of(2026, 1, 7));
    private static final Date FIN = FXMLDocumentController.asDate(LocalDate.of(2026, 1, 8));

    private interface Controle {
        List<String> cheackBetween(Date startDate, Date endDate) throws SQLException;
    }

    private static void verifie(Controle controle, String modifie) throws SQLException {
        List<String> errors = controle.cheackBetween(DEBUT, FIN);
        assertEquals(errors.toString(), 1, errors.size());
        assertTrue(errors.get(0), errors.get(0).contains(modifie));
        assertEquals(Collections.emptyList(), controle.cheackBetween(DEBUT, AVANT_MODIFICATIONS));
    }

    @Test
    public void grandTotauxDesTickets() throws SQLException {
        verifie(new GrandTotalTicketService()::cheackBetween, " Grand Total :{3,3,");
    }

    @Test
    public void grandTotauxDesPeriodes() throws SQLException {
        verifie(new GrandTotalPeriodeService()::cheackBetween, "GrandTotalPeriode{id=20260107,");
    }

    @Test
    public void factures() throws SQLException {
        verifie(new FactureService()::cheackBetween, "Facture{id=3,");
    }

    @Test
    public void tickets() throws SQLException {
        verifie(new EnteteService()::cheackBetween, "EnteteInfo{id=E3,");
    }

    @Test
    public void archivesDesPeriodes() throws SQLException {
        verifie(new ArchivPeriodeService()::cheackBetween, "ArchivPeriode{id=20260107,");
    }

    @Test
    public void journalDesEvenements() throws SQLException {
        verifie(new EventService()::cheackBetween, "codeOperator=OP3,");
    }

    @Test
    public void journalAbsent() throws SQLException {
        File journal = EventService.fileJournal;
        EventService.fileJournal = new File(journal.getParentFile(), "absent.csv");
        try {
            assertEquals(Collections.emptyList(), new EventService().cheackBetween(DEBUT, FIN));
        } finally {
            EventService.fileJournal = journal;
        }
    }
}
