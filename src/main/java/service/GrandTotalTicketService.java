/*
 * Checks the signature chain of ticket grand totals in a date range and returns the string form of
 * each row whose stored signature differs from the one recomputed from its print and its
 * predecessor's signature.
 */
package service;

import beans.GrandTotalTicket;

import dao.GrandTotalTicketDao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import signaturetester.SignatureGenerator;

public class GrandTotalTicketService {
	
	GrandTotalTicketDao totalTicketDao = new GrandTotalTicketDao();
        
        	/**
	 * méthode qui permet de retourner la liste des erreurs des grands totaux 
         * des tickets
	 * @param startDate
	 * @param endDate
	 * @return List<String>
	**/
	public List<String> cheackBetween(Date startDate, Date endDate) throws SQLException {
		
               List<GrandTotalTicket> grandTotaux = totalTicketDao.findBetween(startDate, endDate);
		List<String> errors = new ArrayList<>();

		boolean isFirst = true;

		if(grandTotaux.size() > 0){
			
			
			// The first row only seeds the chain and is never verified; an empty list yields no
			// errors.
			GrandTotalTicket previousSigned = grandTotaux.get(0);
			
			for(GrandTotalTicket ligne : grandTotaux) {
				if(!isFirst) {
					
					String emprinte = ligne.getEmprinteWithoutPreviousSignature()+",O,"+previousSigned.getSignature();
					System.out.println("emprinte :"+emprinte);
					String signature = SignatureGenerator.signer(emprinte);
					System.out.println("signature :"+signature);
					if(!signature.equals(ligne.getSignature())) {
						System.out.println("erroor");
						errors.add(ligne.getObjectAsString());
					}
					
				}
				isFirst = false;
					// Always moves on to the stored row, matched or not.
					previousSigned = ligne;
			}
			
		}
                
      return errors;
}

}
