/*
 * Holds the figures of one closed period: its running total, a perpetual total, amounts per VAT
 * rate, a signature, a period type, the closing time and a path.
 * getEmprinteWithoutPreviousSignature turns the per-rate amounts, the running total and the
 * closing time into a compact comma-separated string. toString2 writes every field as one
 * comma-separated line, and getObjectAsString gives a labelled dump. Fields are set all at once by
 * the full constructor, or one by one through setters after the empty constructor.
 */
package beans;

import java.util.Date;

import signaturetester.SignatureGenerator;

public class ArchivPeriode {

    public String getTypePeriode() {
        return typePeriode;
    }

    public void setTypePeriode(String typePeriode) {
        this.typePeriode = typePeriode;
    }

    public Date getTimestampGDH() {
        return timestampGDH;
    }

    public void setTimestampGDH(Date timestampGDH) {
        this.timestampGDH = timestampGDH;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    private String id;
    /**
     * Running total of the period, which the fingerprint uses in cents; cumulPerpetual appears
     * only in toString2 and getObjectAsString.
     */
    private double cumul;
    private double cumulPerpetual;
    /**
     * Amounts per VAT rate; each enters the fingerprint only when strictly positive.
     */
    private double tva5;
    private double tva10;
    private double tva20;
    private String signature;
    private String typePeriode;
    private Date timestampGDH;// when we close this periode
    private String chemin;// pour stocker le chemin de l'archiv de petite période

    public ArchivPeriode(String id, double cumul, double cumulPerpetual, double tva5, double tva10, double tva20, String signature, String typePeriode, Date timestampGDH, String chemin) {
        this.id = id;
        this.cumul = cumul;
        this.cumulPerpetual = cumulPerpetual;
        this.tva5 = tva5;
        this.tva10 = tva10;
        this.tva20 = tva20;
        this.signature = signature;
        this.typePeriode = typePeriode;
        this.timestampGDH = timestampGDH;
        this.chemin = chemin;
    }

    public ArchivPeriode() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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
     * Emits id, cumul, cumulPerpetual, tva5, tva10, tva20, typePeriode, chemin, signature and
     * timestampGDH in that order, each followed by a comma, so the line ends with a trailing
     * comma. A null field prints as "null", and the date uses Date.toString. The builder is seeded
     * with id, and StringBuilder(String) throws NullPointerException when id is null.
     */
    public String toString2() {
        StringBuilder builder = new StringBuilder(id);
        builder.append(",");
        builder.append(cumul);
        builder.append(",");
        builder.append(cumulPerpetual);
        builder.append(",");
        builder.append(tva5);
        builder.append(",");
        builder.append(tva10);
        builder.append(",");
        builder.append(tva20);
        builder.append(",");
        builder.append(typePeriode);
        builder.append(",");
        builder.append(chemin);
        builder.append(",");
        builder.append(signature);
        builder.append(",");
        builder.append(timestampGDH);
        builder.append(",");
        return builder.toString();
    }

    /**
     * Builds rate:cents entries, then the total in cents, the closing time through the shared
     * signature format and the fixed word archivage. Example: tva5 0, tva10 1.5, tva20 4.2 and
     * cumul 5.7 give "1000:150|2000:420,570,<time>,archivage". With no positive rate the string
     * starts with a comma. id, cumulPerpetual, chemin and signature are not part of it.
     */
    public String getEmprinteWithoutPreviousSignature() {
        StringBuilder builderEmprinteGrandPeriode = new StringBuilder();
        // Math.round of amount times 100 gives whole cents, with halves rounding up.
        if (tva5 > 0) {
            builderEmprinteGrandPeriode.append("0550:").append(Math.round(tva5 * 100));
        }
        if (tva10 > 0) {
            if (tva5 > 0) {
                builderEmprinteGrandPeriode.append("|1000:").append(Math.round(tva10 * 100));
            } else {
                builderEmprinteGrandPeriode.append("1000:").append(Math.round(tva10 * 100));
            }
        }
        if (tva20 > 0) {
            // A "|" goes before an entry only if an earlier entry was written, so the list never
            // starts with a separator.
            if (tva5 > 0 || tva10 > 0) {
                builderEmprinteGrandPeriode.append("|2000:").append(Math.round(tva20 * 100));
            } else {
                builderEmprinteGrandPeriode.append("2000:").append(Math.round(tva20 * 100));
            }
        }
        builderEmprinteGrandPeriode.append(",").append(Math.round(cumul * 100)).append(",").append(SignatureGenerator.dateSignatureFormat.format(timestampGDH)).append(",").append("archivage");
        return builderEmprinteGrandPeriode.toString();
    }

    public String getObjectAsString() {
        return "ArchivPeriode{" + "id=" + id + ", cumul=" + cumul + ", cumulPerpetual=" + cumulPerpetual + ", tva5=" + tva5 + ", tva10=" + tva10 + ", tva20=" + tva20 + ", signature=" + signature + ", typePeriode=" + typePeriode + ", timestampGDH=" + timestampGDH + ", chemin=" + chemin + '}';
    }
}
