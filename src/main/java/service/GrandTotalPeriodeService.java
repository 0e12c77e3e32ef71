/*
 * Verifies the signature chains of period grand totals in a date range. The DAO is queried once
 * for each of the codes "j", "m" and "a", and each list is checked as its own chain. Every row
 * after the first must carry the signature that SignatureGenerator.signer gives for its print plus
 * ",O," plus the previous row's signature. Failing rows are collected in one list in code order j,
 * m, a.
 */
package service;

import beans.GrandTotalPeriode;

import dao.GrandTotalPeriodeDao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import signaturetester.SignatureGenerator;

public class GrandTotalPeriodeService {

    private GrandTotalPeriodeDao totalPeriodeDao = new GrandTotalPeriodeDao();

    /**
     * méthode qui permet de retourner la liste des erreurs des grands totaux
     * pour les périodes de jour, mois, année
     *
     * @param startDate
     * @param endDate
     * @return List<String>
     *
     */
    public List<String> cheackBetween(Date startDate, Date endDate) throws SQLException {

        // An empty result for a code adds no errors, and the next code is still checked.
        List<GrandTotalPeriode> grandTotauxJours = totalPeriodeDao.findBetween("j", startDate, endDate);
        List<String> errors = new ArrayList<>();
        boolean isFirst = true;
        if (grandTotauxJours.size() > 0) {

            // The first row is not verified; it only supplies the previous signature for the
            // second.
            GrandTotalPeriode previousSigned = grandTotauxJours.get(0);

            for (GrandTotalPeriode ligne : grandTotauxJours) {
                if (!isFirst) {

                    // For example, with rows P1, P2 and P3, P2's stored signature is compared with
                    // signer(P2 print + ",O," + P1 signature), then P3's with the same built from
                    // P2's signature.
                    String emprinte = ligne.getEmprinteWithoutPreviousSignature() + ",O," + previousSigned.getSignature();
                    System.out.println("emprinte :" + emprinte);
                    String signature = SignatureGenerator.signer(emprinte);
                    System.out.println("signature :" + signature);
                    if (!signature.equals(ligne.getSignature())) {
                        System.out.println("erroor");
                        errors.add(ligne.getObjectAsString());
                    }

                }
                isFirst = false;
                // Chained on the stored row whether or not it matched, so each check compares only
                // a row with its direct predecessor.
                previousSigned = ligne;
            }

        }

        List<GrandTotalPeriode> grandTotauxMois = totalPeriodeDao.findBetween("m", startDate, endDate);
        // Reset for the new chain; without it the first "m" row would be checked against its own
        // signature.
        isFirst = true;
        if (grandTotauxMois.size() > 0) {

            GrandTotalPeriode previousSigned = grandTotauxMois.get(0);

            for (GrandTotalPeriode ligne : grandTotauxMois) {
                if (!isFirst) {

                    String emprinte = ligne.getEmprinteWithoutPreviousSignature() + ",O," + previousSigned.getSignature();
                    System.out.println("emprinte :" + emprinte);
                    String signature = SignatureGenerator.signer(emprinte);
                    System.out.println("signature :" + signature);
                    if (!signature.equals(ligne.getSignature())) {
                        System.out.println("erroor");
                        errors.add(ligne.getObjectAsString());
                    }

                }
                isFirst = false;
                previousSigned = ligne;
            }

        }

        List<GrandTotalPeriode> grandTotauxAnnees = totalPeriodeDao.findBetween("a", startDate, endDate);
        // Same reset for the "a" chain.
        isFirst = true;
        if (grandTotauxAnnees.size() > 0) {
            GrandTotalPeriode previousSigned = grandTotauxAnnees.get(0);
            for (GrandTotalPeriode ligne : grandTotauxAnnees) {
                if (!isFirst) {
                    String emprinte = ligne.getEmprinteWithoutPreviousSignature() + ",O," + previousSigned.getSignature();
                    System.out.println("emprinte :" + emprinte);
                    String signature = SignatureGenerator.signer(emprinte);
                    System.out.println("signature :" + signature);
                    if (!signature.equals(ligne.getSignature())) {
                        System.out.println("erroor");
                        errors.add(ligne.getObjectAsString());
                    }

                }
                isFirst = false;
                previousSigned = ligne;
            }

        }
        return errors;
    }
}
