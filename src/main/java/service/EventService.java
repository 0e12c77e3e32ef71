package service;

import beans.Event;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.io.FileUtils;

import signaturetester.SignatureGenerator;

public class EventService {

    /**
     * Shared with the controller, which uses exists() to warn when the journal is missing.
     */
    public static File fileJournal = new File(System.getProperty("user.home")
            + File.separator + "procaisse-properties" + File.separator + "JET.csv");

    /**
     * Returns the events whose date lies strictly between the two bounds. An event exactly at
     * either bound is excluded. A missing or empty file gives an empty list.
     */
    public List<Event> getListEventByPeriode(Date dateStart, Date dateEnd) throws IOException {
        //si le fichier journal existe
        
        if (fileJournal.exists()) {

            // The whole file is loaded at once and decoded as ISO-8859-15.
            List<String> allDatas = FileUtils.readLines(fileJournal, "ISO-8859-15");
            String[] datas;
            //format du la collone date du journal
            SimpleDateFormat typeFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
            //verifie si le fichier n'est pas vide
            if (allDatas != null && (!allDatas.isEmpty())) {

                // la liste qui contiens les events du journal
                List<Event> listeEvent = new ArrayList<Event>();

                // A ParseException is turned into an IOException below. A line with fewer than six
                // comma-separated fields throws ArrayIndexOutOfBoundsException, which is not
                // caught here.
                try {
                    for (int i = 1; i < allDatas.size(); i++) {

                        // je decoupe la ligne en tranches séparées par une virgule
                        datas = allDatas.get(i).split(",");
                        //je stock la date de decoupage et je la converti en type java.util.date
                        Date tmpDate = typeFormat.parse(datas[5]);

                        //je compare si la date est entre ma date de debut et ma date de fin
                        if (tmpDate.before(dateEnd) && tmpDate.after(dateStart)) {
                            //s'il correspond  une instance d'event je l'ajoute à la liste de event
                            //et je poursuit ma boucle

                            listeEvent.add(new Event(allDatas.get(i)));
                        } else if (tmpDate.after(dateEnd)) {
                            //sinon si elle a depasser ma date de fin je retourne
                            //liste et je mets fin à la boucle
                            return listeEvent;
                        }

                    }
                } catch (ParseException ex) {
                    Logger.getLogger(EventService.class.getName()).log(Level.SEVERE, null, ex);
                    // Rethrown as IOException so cheackBetween records it as an error line instead
                    // of aborting the whole check.
                    throw new IOException("Date invalide dans le fichier journal : " + ex.getMessage(), ex);
                }
                //je retourne la liste contenant les events

                return listeEvent;
            }
        }
        //je retourne une liste d'event vide si le fichier JET.csv n'existe pas ou est vide
        return new ArrayList<Event>();
    }

    /**
     * méthode qui permet de retourner la liste des erreurs
     *
     * @param startDate
     * @param endDate
     * @return List<String>
     *
     */
    public List<String> cheackBetween(Date startDate, Date endDate) throws SQLException {
        // Verifies the journal chain for the selected period.
        List<Event> events = new ArrayList<>();
        List<String> errors = new ArrayList<>();
        try {
            //on recupere la liste des events
            events = getListEventByPeriode(startDate, endDate);
            // verifie si la liste des events n'est pas vide et serive à rien de faire le 
            // controle qui risque de faire jeter une erreur non compatible avec la verification en cours 
            if (events.size() > 0) {

                //on recupere le premiere event pour sav signature de debut
                Event previousSigned = events.get(0);
                // Starts at 1 because the first event in range is only the anchor. Its own
                // signature is never checked.
                for (int i = 1; i < events.size(); i++) {

                    Event ligne = events.get(i);

                    // Unlike the database records, the journal uses getEmprinte() and appends
                    // ",O," and the previous event's stored signature.
                    String emprinte = ligne.getEmprinte() + ",O," + previousSigned.getSignature();
                    String signature = SignatureGenerator.signer(emprinte);

                    if (!signature.equals(ligne.getSignature())) {
                        System.out.println("erroor");
                        errors.add(ligne.getObjectAsString());
                    }
                    previousSigned = ligne;
                }
            }
        } catch (IOException ex) {
            Logger.getLogger(EventService.class.getName()).log(Level.SEVERE, null, ex);
            // Read and date errors become an error line, so they show up in the controller's error
            // count.
            errors.add("Erreur de lecture du fichier journal : " + ex.getMessage());
        }

        //je retourne la liste des erreurs correspondantes, une liste vide si le fichier JET.csv n'existe pas
        return errors;

    }

}
