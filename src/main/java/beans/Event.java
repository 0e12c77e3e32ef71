/*
 * Represents one journal event: an id, an event code, a description, an operator code, a data
 * type, a time in epoch milliseconds, free information and an optional signature. The String
 * constructor reads such an event from a comma-separated line. toString writes a line without id
 * and signature, and getEmprinte joins the fields that make up the event's fingerprint.
 */
package beans;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import signaturetester.SignatureGenerator;

public class Event {

    /**
     * Set only by the String constructor; the field constructor leaves it 0, and there is no
     * setter.
     */
    private int id;

    public Event(int codeEvent, String descriptif, String codeOperator, String typeDonnes, long horodatage, String informations) {
        this.codeEvent = codeEvent;
        this.descriptif = descriptif;
        this.codeOperator = codeOperator;
        this.typeDonnes = typeDonnes;
        this.horodatage = horodatage;
        this.informations = informations;
    }

    public String getObjectAsString() {
        return "Journal{" + "codeEvent=" + codeEvent + ", descriptif=" + descriptif + ", codeOperator=" + codeOperator + ", typeDonnes=" + typeDonnes + ", horodatage=" + horodatage + ", informations=" + informations + ", signature=" + signature + '}';
    }

    /**
     * Splits on every comma, so a comma inside a field shifts the later ones. A null or empty line
     * leaves every field at its default. Fewer than seven parts throws
     * ArrayIndexOutOfBoundsException, and a non-numeric id or code throws NumberFormatException.
     * Only a date ParseException is caught and logged, which leaves horodatage 0 and informations
     * and signature null.
     */
    public Event(String event) {
        // id,codeEvent,descriptif,codeOperator,typeDonnes,yyyy-MM-dd HH:mm:ss,informations[,signature]
        try {
            if (event != null && !event.isEmpty()) {
                String[] tab = event.split(",");
                this.id = Integer.valueOf(tab[0]);
                this.codeEvent = Integer.valueOf(tab[1]);
                this.descriptif = tab[2];
                this.codeOperator = tab[3];
                this.typeDonnes = tab[4];
                // Parsed in the JVM default time zone to epoch milliseconds.
                this.horodatage = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(tab[5]).getTime();
                this.informations = tab[6];
                // String.split drops trailing empty strings, so a line ending in a comma right
                // after informations yields seven parts and signature stays null.
                if (tab.length > 7) {
                    this.signature = tab[7];
                }
            }
        } catch (ParseException ex) {
            Logger.getLogger(Event.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Writes codeEvent, descriptif, codeOperator, typeDonnes, the time as yyyy-MM-dd HH:mm:ss, and
     * informations. The leading id and trailing signature that the String constructor expects are
     * left out.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("");
        builder.append(this.codeEvent);
        builder.append(",");
        builder.append(this.descriptif);
        builder.append(",");
        builder.append(this.codeOperator);
        builder.append(",");
        builder.append(this.typeDonnes);
        builder.append(",");
        builder.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(this.horodatage)));
        builder.append(",");
        builder.append(this.informations);
        return builder.toString();
    }

    /**
     * The fingerprint order is id, codeEvent, descriptif, the time through the shared signature
     * format, then codeOperator; typeDonnes, informations and signature are not included.
     */
    public String getEmprinte() {
        StringBuilder builder = new StringBuilder("");
        builder.append(this.id);
        builder.append(",");
        builder.append(this.codeEvent);
        builder.append(",");
        builder.append(this.descriptif);
        builder.append(",");
        builder.append(SignatureGenerator.dateSignatureFormat.format(new Date(this.horodatage)));
        builder.append(",");
        builder.append(this.codeOperator);
        return builder.toString();
    }

    private int codeEvent;
    private String descriptif;
    private String codeOperator;
    private String typeDonnes;
    private long horodatage;
    private String informations;
    private String signature;

    public int getCodeEvent() {
        return codeEvent;
    }

    public void setCodeEvent(int codeEvent) {
        this.codeEvent = codeEvent;
    }

    public String getDescriptif() {
        return descriptif;
    }

    public void setDescriptif(String descriptif) {
        this.descriptif = descriptif;
    }

    public String getCodeOperator() {
        return codeOperator;
    }

    public void setCodeOperator(String codeOperator) {
        this.codeOperator = codeOperator;
    }

    public String getTypeDonnes() {
        return typeDonnes;
    }

    public void setTypeDonnes(String typeDonnes) {
        this.typeDonnes = typeDonnes;
    }

    public long getHorodatage() {
        return horodatage;
    }

    public void setHorodatage(long horodatage) {
        this.horodatage = horodatage;
    }

    public String getInformations() {
        return informations;
    }

    public void setInformations(String informations) {
        this.informations = informations;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

}
