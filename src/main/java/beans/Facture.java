/*
 * Holds an invoice: its id and document number, the customer's identity and address, a
 * physical-person flag, the ticket text, a total, a date, a cancel flag, a print count, a
 * signature and a linked GrandTotalTicket. toString2 writes the fields as one comma-separated line
 * whose column names getEntete returns. getEmprinteWithoutPreviousSignature joins the
 * GrandTotalTicket's per-rate amounts and total with the date, the id and a customer block into a
 * fingerprint string. The three field constructors fill different subsets: only the first sets the
 * ticket, date, cancel flag, print count and physical-person flag, and only the second sets total.
 * The first and third set grandTotalTicket.
 */
package beans;

import java.text.SimpleDateFormat;
import java.util.Date;

import signaturetester.SignatureGenerator;

public class Facture {

    private long id;
    private String company;
    private String name_contact;
    private String address;
    private String zip_code;
    private String city;
    private String country;
    private String siret;
    private String code_NAF;
    private String num_tva;
    private String ticket;
    /**
     * Set only by the second constructor or setTotal; the fingerprint takes its total from
     * grandTotalTicket instead.
     */
    private double total;
    private Date dateFacture;
    private boolean cancel;
    private int nb_print;
    /**
     * Selects which customer block the fingerprint writes: the contact name for a physical person,
     * otherwise the company and the VAT number.
     */
    private boolean physical_person;
    private String signature;
    private long numDoc;
    /**
     * Read by getEmprinteWithoutPreviousSignature for the amounts and the total; it is null after
     * the second constructor or the empty one.
     */
    private GrandTotalTicket grandTotalTicket;

    /**
     * Takes physical_person, cancel and nb_print in that order, which differs from the field
     * order; total stays 0.
     */
    public Facture(long id, String company, String name_contact, String address, String zip_code, String city, String country, String siret, String code_NAF, String num_tva, String ticket, boolean physical_person, boolean cancel, int nb_print, String signature, Date dateFacture, long numDoc, GrandTotalTicket grandTotalTicket) {
        this.id = id;
        this.company = company;
        this.name_contact = name_contact;
        this.address = address;
        this.zip_code = zip_code;
        this.city = city;
        this.country = country;
        this.siret = siret;
        this.code_NAF = code_NAF;
        this.num_tva = num_tva;
        this.ticket = ticket;
        this.dateFacture = dateFacture;
        this.cancel = cancel;
        this.nb_print = nb_print;
        this.physical_person = physical_person;
        this.signature = signature;
        this.numDoc = numDoc;
        this.grandTotalTicket = grandTotalTicket;
    }

    public long getNumDoc() {
        return numDoc;
    }

    public void setNumDoc(long numDoc) {
        this.numDoc = numDoc;
    }

    /**
     * Leaves grandTotalTicket and dateFacture null, so neither the fingerprint nor toString2 can
     * run until they are set.
     */
    public Facture(long id, String company, String name_contact, String address, String zip_code, String city, String country, String siret, String code_NAF, String num_tva, String signature, long numDoc, double totale) {
        this.id = id;
        this.company = company;
        this.name_contact = name_contact;
        this.address = address;
        this.zip_code = zip_code;
        this.city = city;
        this.country = country;
        this.siret = siret;
        this.code_NAF = code_NAF;
        this.num_tva = num_tva;
        this.signature = signature;
        this.numDoc = numDoc;
        this.total = totale;
    }

    /**
     * Sets grandTotalTicket but not dateFacture, which setDateFacture must supply before a
     * fingerprint or toString2.
     */
    public Facture(long id, String company, String name_contact, String address, String zip_code, String city, String country, String siret, String code_NAF, String num_tva, String signature, long numDoc, GrandTotalTicket grandTotalTicket) {
        this.id = id;
        this.company = company;
        this.name_contact = name_contact;
        this.address = address;
        this.zip_code = zip_code;
        this.city = city;
        this.country = country;
        this.siret = siret;
        this.code_NAF = code_NAF;
        this.num_tva = num_tva;
        this.signature = signature;
        this.numDoc = numDoc;
        this.grandTotalTicket = grandTotalTicket;
    }

    public Facture() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getName_contact() {
        return name_contact;
    }

    public void setName_contact(String name_contact) {
        this.name_contact = name_contact;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getZip_code() {
        return zip_code;
    }

    public void setZip_code(String zip_code) {
        this.zip_code = zip_code;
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

    public String getCode_NAF() {
        return code_NAF;
    }

    public void setCode_NAF(String code_NAF) {
        this.code_NAF = code_NAF;
    }

    public String getNum_tva() {
        return num_tva;
    }

    public void setNum_tva(String num_tva) {
        this.num_tva = num_tva;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public Date getDateFacture() {
        return dateFacture;
    }

    public void setDateFacture(Date dateFacture) {
        this.dateFacture = dateFacture;
    }

    public boolean isCancel() {
        return cancel;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    public int getNb_print() {
        return nb_print;
    }

    public void setNb_print(int nb_print) {
        this.nb_print = nb_print;
    }

    public boolean isPhysical_person() {
        return physical_person;
    }

    public void setPhysical_person(boolean physical_person) {
        this.physical_person = physical_person;
    }

    /**
     * Eighteen column names in the same order as toString2's values, with Annulee naming the
     * cancel column; the names are separated by a comma and a space.
     */
    public String getEntete() {
        return "id, company, name_contact, address, zip_code, city, country, siret, code_NAF, num_tva, ticket, total, dateFacture, Annulee , nb_print, physical_person, signature, numDoc";
    }

    /**
     * Values are joined without quoting, so a comma inside a text field adds a column, and null
     * text prints as "null". Unlike ArchivPeriode.toString2, the line has no trailing comma.
     */
    public String toString2() {
        StringBuilder builder = new StringBuilder(this.id + "");
        builder.append(",");
        builder.append(this.company);
        builder.append(",");
        builder.append(this.name_contact);
        builder.append(",");
        builder.append(this.address);
        builder.append(",");
        builder.append(this.zip_code);
        builder.append(",");
        builder.append(this.city);
        builder.append(",");
        builder.append(this.country);
        builder.append(",");
        builder.append(this.siret);
        builder.append(",");
        builder.append(this.code_NAF);
        builder.append(",");
        builder.append(this.num_tva);
        builder.append(",");
        builder.append(this.ticket);
        builder.append(",");
        builder.append(this.total);
        builder.append(",");
        // dateFacture must be non-null here, because SimpleDateFormat.format throws
        // NullPointerException on null.
        builder.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(this.dateFacture));
        builder.append(",");
        builder.append(this.cancel);
        builder.append(",");
        builder.append(this.nb_print);
        builder.append(",");

        builder.append(this.physical_person);
        builder.append(",");
        builder.append(this.signature);
        builder.append(",");
        builder.append(this.numDoc);

        return builder.toString();
    }

    public String getObjectAsString() {
        return "Facture{" + "id=" + id + ", company=" + company + ", name_contact=" + name_contact + ", address=" + address + ", zip_code=" + zip_code + ", city=" + city + ", country=" + country + ", siret=" + siret + ", code_NAF=" + code_NAF + ", num_tva=" + num_tva + ", ticket=" + ticket + ", total=" + total + ", dateFacture=" + dateFacture + ", cancel=" + cancel + ", nb_print=" + nb_print + ", physical_person=" + physical_person + ", signature=" + signature + ", numDoc=" + numDoc + ", grandTotalTicket=" + grandTotalTicket + '}';
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * Rates are kept when non-zero and joined by "|" as in EnteteInfo, followed by the total in
     * cents, the date through the shared signature format and the invoice id rather than numDoc.
     * Then comes the customer block. For a physical person it is "P_" plus the contact name, the
     * zip code and an empty field; otherwise it is "M_" plus the company, the zip code and the VAT
     * number. Example: company "A,B", zip "75 001" and VAT "X" add ",M_A<B,75001,X".
     * grandTotalTicket, dateFacture and the text fields used must be non-null.
     */
    public String getEmprinteWithoutPreviousSignature() {
        double tva5 = grandTotalTicket.getTva5();
        double tva10 = grandTotalTicket.getTva10();
        double tva20 = grandTotalTicket.getTva20();
        StringBuilder ticketEmprinte = new StringBuilder();
        if (tva5 != 0.0) {
            ticketEmprinte.append("0550:").append(Math.round(tva5 * 100));
        }
        if (tva10 != 0.0) {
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
        ticketEmprinte.append(",").append(Math.round(grandTotalTicket.getCumul() * 100));
        ticketEmprinte.append(",").append(SignatureGenerator.dateSignatureFormat.format(getDateFacture()));
        ticketEmprinte.append(",").append(getId());
        if (isPhysical_person()) {
            // Commas in the name become '<', so the block always adds the same number of
            // comma-separated fields.
            ticketEmprinte.append(",P_").append(getName_contact().replace(',', '<'));
            // Spaces are also removed from the zip code, so "75 001" and "75001" give the same
            // text.
            ticketEmprinte.append(",").append(getZip_code().replace(",", "<").replace(" ", ""));
            // Ends with an empty field, so a physical-person block has as many fields as the
            // company block with its VAT number.
            ticketEmprinte.append(",");
        } else {
            ticketEmprinte.append(",M_").append(getCompany().replace(',', '<'));
            ticketEmprinte.append(",").append(getZip_code().replace(",", "<").replace(" ", ""));
            ticketEmprinte.append(",").append(getNum_tva().replace(',', '<'));
        }
        return ticketEmprinte.toString();
    }

    public String getIdAndTable() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

}
