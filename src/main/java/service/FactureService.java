/*
 * Checks the signature chain of invoices in a date range: each invoice after the first must be
 * signed over its print joined by ",O," to the previous invoice's signature, and mismatches come
 * back as their string form.
 */
package service;

import beans.Facture;

import dao.FactureDao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import signaturetester.SignatureGenerator;

public class FactureService {

	FactureDao factureDao = new FactureDao();

	/**
	 * méthode qui permet de retourner la liste des erreurs
	 * @param startDate
	 * @param endDate
	 * @return List<String>
	**/
	public List<String> cheackBetween(Date startDate, Date endDate) throws SQLException {
		List<Facture> factures = factureDao.findBetween(startDate, endDate);
		List<String> errors = new ArrayList<>();
		boolean isFirst = true;
		if(factures.size() > 0){
			// Seed only: the first invoice is not checked, and an empty list returns no errors.
			Facture previousSigned = factures.get(0);
			for(Facture ligne : factures) {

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
				// Moves on to the stored row even after a mismatch.
				previousSigned = ligne;	
			}			
		}	
		return errors;
	}



}
