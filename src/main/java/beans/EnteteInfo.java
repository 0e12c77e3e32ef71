/*
 * Holds a sale ticket's header data: document number, software version, print count, the seller's
 * identity and address, the operation type, the time, the ticket text, header and footer, a
 * status, a signature, an order number and a linked GrandTotalTicket.
 * getEmprinteWithoutPreviousSignature reads the per-rate amounts and the running total from that
 * GrandTotalTicket. It joins them with the time, the order number and the operation type into one
 * comma-separated string. The two constructors fill different fields: only the second sets
 * grandTotalTicket and numOrder, and only the first sets nb_lines. numOrder has no setter, so an
 * object from the first constructor keeps 0 there.
 */
package beans;

import java.util.Date;

import signaturetester.SignatureGenerator;

public class EnteteInfo {

    private String id;
    private String numDoc;
    private String versionSoft;
    private int nbPrint;
    private String company;
    private String address;
    private String zipCode;
    private String city;
    private String country;
    private String siret;
    private String codeNAF;
    private String tvaIntra;
    private String typeOperation;
    private int nb_lines;// nb lignes du ticket
    private Date timestampGDH;
    private String ticket;
    private String header;
    private String footr;
    private String statutTicket;
    private String signature;
    /**
     * Source of the amounts read by getEmprinteWithoutPreviousSignature; it must be set, by the
     * second constructor or setGrandTotalTicket, before that call.
     */
    private GrandTotalTicket grandTotalTicket;
    /**
     * Written only by the second constructor; it goes into the fingerprint and into
     * getObjectAsString.
     */
    private int numOrder;// Numero d'ordre

    /**
     * Takes timestampGDH before typeOperation, the reverse of the other constructor, and takes
     * nb_lines; grandTotalTicket stays null and numOrder stays 0.
     */
    public EnteteInfo(String id, String numDoc, String versionSoft, int nbPrint, String company, String address,
            String zipCode, String city, String country, String siret, String codeNAF, String tvaIntra, Date timestampGDH, String typeOperation, int nb_lines, String ticket, String header, String footer, String statutTicket, String signature) {
        this.id = id;
        this.numDoc = numDoc;
        this.versionSoft = versionSoft;
        this.nbPrint = nbPrint;
        this.company = company;
        this.address = address;
        this.zipCode = zipCode;
        this.city = city;
        this.country = country;
        this.siret = siret;
        this.codeNAF = codeNAF;
        this.tvaIntra = tvaIntra;
        this.typeOperation = typeOperation;
        this.nb_lines = nb_lines;
        this.timestampGDH = timestampGDH;
        this.ticket = ticket;
        this.header = header;
        // The footer parameter is stored in the field footr and is read back through getFootr.
        footr = footer;
        this.signature = signature;
        this.statutTicket = statutTicket;
    }

    /**
     * Takes typeOperation before timestampGDH, plus grandTotalTicket and numOrder. nb_lines is not
     * a parameter, so it stays 0 unless setNb_lines is called.
     */
    public EnteteInfo(String id, String numDoc, String versionSoft, int nbPrint, String company, String address,
            String zipCode, String city, String country, String siret, String codeNAF, String tvaIntra, 
            String typeOperation,Date timestampGDH, String ticket, String header, String footr, String statutTicket, String signature, GrandTotalTicket grandTotalTicket, int numOrder) {
        this.id = id;
        this.numDoc = numDoc;
        this.numOrder = numOrder;
        this.versionSoft = versionSoft;
        this.nbPrint = nbPrint;
        this.company = company;
        this.address = address;
        this.zipCode = zipCode;
        this.city = city;
        this.country = country;
        this.grandTotalTicket = grandTotalTicket;
        this.siret = siret;
        this.codeNAF = codeNAF;
        this.tvaIntra = tvaIntra;
        this.typeOperation = typeOperation;
        this.timestampGDH = timestampGDH;
        this.ticket = ticket;
        this.header = header;
        this.footr = footr;
        this.statutTicket = statutTicket;
        this.signature = signature;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNumDoc() {
        return numDoc;
    }

    public void setNumDoc(String numDoc) {
        this.numDoc = numDoc;
    }

    public String getVersionSoft() {
        return versionSoft;
    }

    public void setVersionSoft(String versionSoft) {
        this.versionSoft = versionSoft;
    }

    public int getNbPrint() {
        return nbPrint;
    }

    public void setNbPrint(int nbPrint) {
        this.nbPrint = nbPrint;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getSiret() {
        return siret;
    }

    public void setSiret(String siret) {
        this.siret = siret;
    }

    public String getCodeNAF() {
        return codeNAF;
    }

    public void setCodeNAF(String codeNAF) {
        this.codeNAF = codeNAF;
    }

    public String getTvaIntra() {
        return tvaIntra;
    }

    public void setTvaIntra(String tvaIntra) {
        this.tvaIntra = tvaIntra;
    }

    public int getNb_lines() {
        return nb_lines;
    }

    public void setNb_lines(int nb_lines) {
        this.nb_lines = nb_lines;
    }

    public Date getTimestampGDH() {
        return timestampGDH;
    }

    public void setTimestampGDH(Date timestampGDH) {
        this.timestampGDH = timestampGDH;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getTypeOperation() {
        return typeOperation;
    }

    public void setTypeOperation(String typeOperation) {
        this.typeOperation = typeOperation;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getFootr() {
        return footr;
    }

    public void setFootr(String footr) {
        this.footr = footr;
    }

    public String getStatutTicket() {
        return statutTicket;
    }

    public void setStatutTicket(String statutTicket) {
        this.statutTicket = statutTicket;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * Unlike the period fingerprint, a rate is kept whenever it is non-zero, so negative amounts
     * appear too: tva5 -1.2, tva10 0 and tva20 3 give "0550:-120|2000:300". Then come the total in
     * cents, the time through the shared signature format, numOrder and typeOperation, all
     * comma-separated with no trailing comma. A null grandTotalTicket makes the first line throw
     * NullPointerException.
     */
    public String getEmprinteWithoutPreviousSignature() {
        double tva5 = grandTotalTicket.getTva5();
        double tva10 = grandTotalTicket.getTva10();
        double tva20 = grandTotalTicket.getTva20();

        StringBuilder ticketEmprinte = new StringBuilder();
        if (tva5 != 0.0) {
            ticketEmprinte.append("0550:").
                    append(Math.round(tva5 * 100));
        }
        if (tva10 != 0.0) {
            // The "|" is written only after an earlier rate entry, so entries are joined without a
            // leading separator.
            if (tva5 != 0.0) {
                ticketEmprinte.append("|1000:").append(Math.round(tva10 * 100));
            } else {
                ticketEmprinte.append("1000:").append(Math.round(tva10 * 100));
            }
        }
        if (tva20 != 0.0) {
            if (tva5 != 0.0 || tva10 != 0.0) {
                ticketEmprinte.append("|2000:").append(Math.round(tva20 * 100));
            } else {
                ticketEmprinte.append("2000:").append(Math.round(tva20 * 100));
            }
        }
        // The total comes from the linked GrandTotalTicket, not from a field of this object, and
        // is rounded to whole cents like the rate amounts.
        ticketEmprinte.append(",").append(Math.round(grandTotalTicket.getCumul() * 100));
        ticketEmprinte.append(",").append(SignatureGenerator.dateSignatureFormat.format(getTimestampGDH()));
        // numOrder is 0 here when the object came from the first constructor.
        ticketEmprinte.append(",").append(numOrder);
        ticketEmprinte.append(",").append(typeOperation);
        return ticketEmprinte.toString();
    }

    /**
     * grandTotalTicket is concatenated through its own toString, or as "null" when unset.
     */
    public String getObjectAsString() {
        return "EnteteInfo{" + "id=" + id + ", numDoc=" + numDoc + ", numOrder=" + numOrder + ", versionSoft=" + versionSoft + ", nbPrint=" + nbPrint + ", company=" + company + ", address=" + address + ", zipCode=" + zipCode + ", city=" + city + ", country=" + country + ", siret=" + siret + ", codeNAF=" + codeNAF + ", tvaIntra=" + tvaIntra + ", typeOperation=" + typeOperation + ", nb_lines=" + nb_lines + ", timestampGDH=" + timestampGDH + ", ticket=" + ticket + ", header=" + header + ", footr=" + footr + ", statutTicket=" + statutTicket + ", signature=" + signature + ", grandTotalTicket=" + grandTotalTicket + '}';
    }

    public GrandTotalTicket getGrandTotalTicket() {
        return grandTotalTicket;
    }

    public void setGrandTotalTicket(GrandTotalTicket grandTotalTicket) {
        this.grandTotalTicket = grandTotalTicket;
    }

}
