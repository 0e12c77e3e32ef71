/*
 * Checks the signature chain of ticket headers in a date range and returns each header whose
 * stored signature does not match, as its string form.
 */
package service;

import beans.EnteteInfo;

import dao.EnteteDao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import signaturetester.SignatureGenerator;

public class EnteteService {

    EnteteDao enteteDao = new EnteteDao();
    /**
     * méthode qui permet de retourner la liste des erreurs
     *
     * @param startDate
     * @param endDate
     * @return List<String>
     *
     */
    public List<String> cheackBetween(Date startDate, Date endDate) throws SQLException {

        // Headers are taken in the order the DAO returns them, and that order defines the chain.
        List<EnteteInfo> entetes = enteteDao.findBetween(startDate, endDate);
        List<String> errors = new ArrayList<>();
        boolean isFirst = true;
          // Counts rows only for the console trace; it is incremented before each check, so the
          // second row prints as 3.
          int compteur = 1;
        System.out.println("entetes.size() : "+entetes.size());
        if (entetes.size() > 0) {
            System.out.println("compteur : "+compteur);
            EnteteInfo previousSigned = entetes.get(0);
            for (EnteteInfo ligne : entetes) {
                compteur++;
                // Headers with a null grand total are never verified, yet they still become the
                // previous row below, so the next header is checked against their signature. The
                // first row only seeds the chain.
                if (!isFirst && ligne.getGrandTotalTicket() != null) {

                    String emprinte = ligne.getEmprinteWithoutPreviousSignature() + ",O," + previousSigned.getSignature();
                    String signature = SignatureGenerator.signer(emprinte);
                    if (!signature.equals(ligne.getSignature())) {
                            System.out.println("erroor compteur"+compteur);
                              
                        errors.add(ligne.getObjectAsString());
                    }

                } else if (ligne.getGrandTotalTicket() == null) {
                }
                isFirst = false;
                previousSigned = ligne;
                

            }
        }
        
        System.out.println("Fin entete Service");
        return errors;
    }

}
