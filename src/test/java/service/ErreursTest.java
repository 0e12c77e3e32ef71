package service;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.SQLException;
import java.util.Date;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Un dossier procaisse-properties sans fichier de connexion, puis sans clé privée
 * (surefire lance chaque classe de test dans sa propre JVM).
 */
public class ErreursTest {

    @ClassRule
    public static TemporaryFolder home = new TemporaryFolder();

    @BeforeClass
    public static void dossierVide() {
        System.setProperty("user.home", home.getRoot().getPath());
    }

    @Test
    public void sansFichierDeConnexionPuisSansCle() throws Exception {
        GrandTotalTicketService service = new GrandTotalTicketService();
        try {
            service.cheackBetween(new Date(0), new Date());
            fail("connexion sans database.properties");
        } catch (SQLException ex) {
            assertTrue(ex.getMessage(), ex.getMessage().contains("database.properties"));
        }
        File dossier = home.newFolder("procaisse-properties");
        Files.copy(Paths.get("stubs", "procaisse-properties", "database.properties"), dossier.toPath().resolve("database.properties"));
        try {
            service.cheackBetween(new Date(0), new Date());
            fail("signature sans private_key.pem");
        } catch (IllegalStateException ex) {
            assertTrue(ex.getMessage(), ex.getMessage().contains("private_key.pem"));
        }
    }
}
