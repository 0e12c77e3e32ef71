/*
 * Verifies the signature chains of archive periods in a date range. For each of the codes "j", "m"
 * and "a" passed to the DAO, it loads the rows and checks that every row after the first is signed
 * over its own print joined with the previous row's signature. Mismatching rows are returned as
 * their string form, all three chains in one list, and DAO SQLExceptions reach the caller.
 */
package service;

import beans.ArchivPeriode;

import dao.ArchivPeriodeDao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import signaturetester.SignatureGenerator;

public class ArchivPeriodeService {
    private ArchivPeriodeDao archivPeriodeDao = new ArchivPeriodeDao();
    
    
    	/**
	 * méthode qui permet de retourner la liste des erreurs
	 * @param startDate
	 * @param endDate
	 * @return List<String>
	**/
        
         public List<String> cheackBetween(Date startDate, Date endDate) throws SQLException {
             
             
		// Chain for code "j"; an empty list skips this check.
		List<ArchivPeriode> archivs = archivPeriodeDao.findBetween("j",startDate, endDate);
		List<String> errors = new ArrayList<>();
		boolean isFirst = true;
		if(archivs.size() > 0){
			
			// The first row only seeds the chain: it is never verified, and its signature is used
			// to check the second row.
			ArchivPeriode previousSigned = archivs.get(0);
			
			for(ArchivPeriode ligne : archivs) {
				if(!isFirst) {
					
					// The expected signature is signer(print + ",O," + previous signature); for
					// example, with rows A, B and C, B is checked against A's stored signature and
					// C against B's.
					String emprinte = ligne.getEmprinteWithoutPreviousSignature()+",O,"+ previousSigned.getSignature();													
					System.out.println("emprinte :"+emprinte);
					String signature = SignatureGenerator.signer(emprinte);
					System.out.println("signature :"+signature);
					if(!signature.equals(ligne.getSignature())){
						System.out.println("erroor");
						errors.add(ligne.getObjectAsString());
					}
					
				}
					isFirst = false;
					// The previous row is taken as stored even when it failed, so a changed row is
					// reported while the next one is still checked against that row's stored
					// signature.
					previousSigned = ligne;
			}
			
		}
                
                
               // Same check for code "m", restarted from its own first row; isFirst must be reset
               // here or that row would be checked against its own signature.
               List<ArchivPeriode> archivsMois = archivPeriodeDao.findBetween("m",startDate, endDate);
		 isFirst = true;
		if(archivsMois.size() > 0){
			
			ArchivPeriode previousSigned = archivsMois.get(0);
			
			for(ArchivPeriode ligne : archivsMois) {
				if(!isFirst) {
					
					String emprinte = ligne.getEmprinteWithoutPreviousSignature()+",O,"+ previousSigned.getSignature();													
					System.out.println("emprinte :"+emprinte);
					String signature = SignatureGenerator.signer(emprinte);
					System.out.println("signature :"+signature);
					if(!signature.equals(ligne.getSignature())){
						System.out.println("erroor");
						errors.add(ligne.getObjectAsString());
					}
					
				}
					isFirst = false;
					previousSigned = ligne;
			}
			
		}
                
                
                // Same check again for code "a"; errors from all three chains build up in one list
                // in this order.
                List<ArchivPeriode> archivsAnnees = archivPeriodeDao.findBetween("a",startDate, endDate);
		 isFirst = true;
		if(archivsAnnees.size() > 0){
			
			ArchivPeriode previousSigned = archivsAnnees.get(0);
			
			for(ArchivPeriode ligne : archivsAnnees) {
				if(!isFirst) {
					
					String emprinte = ligne.getEmprinteWithoutPreviousSignature()+",O,"+ previousSigned.getSignature();													
					System.out.println("emprinte :"+emprinte);
					String signature = SignatureGenerator.signer(emprinte);
					System.out.println("signature :"+signature);
					if(!signature.equals(ligne.getSignature())){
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
