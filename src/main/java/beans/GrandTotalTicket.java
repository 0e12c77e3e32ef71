/*
 * Holds the grand total recorded for one ticket: document number, ticket key, timestamp, running
 * and perpetual cumul, three VAT amounts and signature. It renders this as a CSV row, a braced
 * debug string, a header built by reflection and a signing fingerprint. The fingerprint has the
 * same layout as the period total's but ends with num_doc rather than id. GrandTotalTicketDao
 * fills these objects from GRAND_TOTAL rows, and its findByIdTicket matches on the ticket field.
 */
package beans;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

import signaturetester.SignatureGenerator;

public class GrandTotalTicket {
    private String id;
    private String num_doc;
    private Date timestampGDH;
    private double cumul;
    private double cumulPerpetual;
    /**
     * This is the key that joins other tables to this one. EnteteDao and FactureDao pass their
     * ticket column to GrandTotalTicketDao.findByIdTicket, which compares it with this value.
     */
    private String ticket;
    private double tva5;
    private double tva10;
    private double tva20;
    private String signature;

    public String getNum_doc() {
        return num_doc;
    }

    public void setNum_doc(String num_doc) {
        this.num_doc = num_doc;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public GrandTotalTicket(String id, String num_doc, Date timestampGDH, double cumul, double cumulPerpetual, String ticket, double tva5, double tva10, double tva20, String signature) {
        this.id = id;
        this.num_doc = num_doc;
        this.timestampGDH = timestampGDH;
        this.cumul = cumul;
        this.cumulPerpetual = cumulPerpetual;
        this.ticket = ticket;
        this.tva5 = tva5;
        this.tva10 = tva10;
        this.tva20 = tva20;
        this.signature = signature;

    }

    public GrandTotalTicket() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Date getTimestampGDH() { return timestampGDH;  }

    public void setTimestampGDH(Date timestampGDH) {
        this.timestampGDH = timestampGDH;
    }

    public double getCumul() {
        return cumul;
    }

    public void setCumul(double cumul) {
        this.cumul = cumul;
    }

    public double getCumulPerpetual() {
        return cumulPerpetual;
    }

    public void setCumulPerpetual(double cumulPerpetual) {
        this.cumulPerpetual = cumulPerpetual;
    }

    public double getTva5() {
        return tva5;
    }

    public void setTva5(double tva5) {
        this.tva5 = tva5;
    }

    public double getTva10() {
        return tva10;
    }

    public void setTva10(double tva10) {
        this.tva10 = tva10;
    }

    public double getTva20() {
        return tva20;
    }

    public void setTva20(double tva20) {
        this.tva20 = tva20;
    }

    /**
     * Writes all ten fields, comma-separated, in their declaration order, with the timestamp as
     * yyyy-MM-dd HH:mm:ss. A new SimpleDateFormat is made on each call because that class holds
     * mutable state and is not thread-safe. A null id throws NullPointerException when it seeds
     * the builder, while other null strings print as "null".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(id);
        builder.append(",") ;
        builder.append(num_doc);
        builder.append(",") ;
        builder.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(timestampGDH));
        builder.append(",") ;
        builder.append(cumul);
        builder.append(",") ;
        builder.append(cumulPerpetual);
        builder.append(",") ;
        builder.append(ticket);
        builder.append(",") ;
        builder.append(tva5);
        builder.append(",") ;
        builder.append(tva10);
        builder.append(",") ;
        builder.append(tva20);
        builder.append(",") ;
        builder.append(signature);
        return builder.toString();
    }

           /**
            * Same ten values and separators as toString, wrapped in " Grand Total :{" and " }".
            * Here id is concatenated rather than used to seed the builder, so a null id prints as
            * "null".
            */
           public String getObjectAsString() {
               StringBuilder builder = new StringBuilder(" Grand Total :{"+id);
               builder.append(",") ;
               builder.append(num_doc);
               builder.append(",") ;
               builder.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(timestampGDH));
               builder.append(",") ;
               builder.append(cumul);
               builder.append(",") ;
               builder.append(cumulPerpetual);
               builder.append(",") ;
               builder.append(ticket);
               builder.append(",") ;
               builder.append(tva5);
               builder.append(",") ;
               builder.append(tva10);
               builder.append(",") ;
               builder.append(tva20);
               builder.append(",") ;
               builder.append(signature);
               builder.append(" }");
               return builder.toString();
            }

    /**
     * Lists every declared field name in the order getDeclaredFields returns, which the reflection
     * API does not promise to be declaration order.
     */
    public String getEntete(){
        Field[] fields = GrandTotalTicket.class.getDeclaredFields();
        StringBuilder builder = new StringBuilder();
        int i = 0;
        for (Field field : fields) {
            if (i!=0) builder.append(",");
            builder.append(field.getName());
            i++;
        }
        return builder.toString();

    }

    /**
     * Builds prefix:cents for each non-zero VAT amount, with "|" only between entries, then cumul
     * in cents, the formatted timestamp and num_doc. Example: tva5=0.55, tva10=0, tva20=0,
     * cumul=12.34 gives "0550:55,1234,<time>,<num_doc>", because Math.round rounds each product to
     * the nearest whole cent.
     */
    public String getEmprinteWithoutPreviousSignature(){
        StringBuilder builderEmprinteGrandPeriode = new StringBuilder("");

        // The exact != 0 tests mean a tiny amount such as 0.001 still writes an entry, and its
        // cents round to 0.
        if (tva5!=0){
            builderEmprinteGrandPeriode.append("0550:").append(Math.round(tva5*100));
        }

        if (tva10!=0){
            if (tva5!=0){
                builderEmprinteGrandPeriode.append("|1000:").append(Math.round(tva10*100));
            }else{
                builderEmprinteGrandPeriode.append("1000:").append(Math.round(tva10*100));
            }
        }

        if (tva20!=0){
            if (tva5!=0 || tva10!=0){
                builderEmprinteGrandPeriode.append("|2000:").append(Math.round(tva20*100));
            }else{
                builderEmprinteGrandPeriode.append("2000:").append(Math.round(tva20*100));
            }
        }

        builderEmprinteGrandPeriode.append(",").append(Math.round(cumul*100)).append(",").append(SignatureGenerator.dateSignatureFormat.format(getTimestampGDH())).append(",").append(num_doc);

        return builderEmprinteGrandPeriode.toString();
    }

    public String getIdAndTable(){
        return "GRAND_TOTAL identifie par "+getId();
    }
}
