/*
 * Reads the invoices from FACTURE created within a date range. Each one gets the grand total of
 * its ticket, fetched with one extra GrandTotalTicketDao query per row.
 */
package dao;

import beans.Facture;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FactureDao {
    private String requestFacture="SELECT F.id, F.company, F.name_contact, F.address, F.zip_code, F.city, F.country, F.siret, F.code_NAF," +
            " F.num_tva, F.ticket, F.physical_person, F.cancel, F.nb_print, F.signature, F.date_created, F.num_doc FROM FACTURE F ";
    private GrandTotalTicketDao ticketDao = new GrandTotalTicketDao();

    /**
     * Columns are mapped by position, and the ticket column (11) is read twice, as a field and as
     * the lookup key. Under JDBC, SQL NULL comes back as 0 from getLong and getInt and as false
     * from getBoolean, so those fields cannot tell NULL apart from zero or false.
     */
    public List<Facture> select(String request) throws SQLException {
        ResultSet resultSet = ConnectionBD.select(request);
        List<Facture> factures =  new ArrayList<>();
        while(resultSet.next()) {
            Facture facture = new Facture(resultSet.getLong(1),
                    resultSet.getString(2),
                    resultSet.getString(3),
                    resultSet.getString(4),
                    resultSet.getString(5),
                    resultSet.getString(6),
                    resultSet.getString(7),
                    resultSet.getString(8),
                    resultSet.getString(9),
                    resultSet.getString(10),
                    resultSet.getString(11),
                    resultSet.getBoolean(12),
                    resultSet.getBoolean(13),
                    resultSet.getInt(14),
                    resultSet.getString(15),
                    resultSet.getTimestamp(16),
                    resultSet.getLong(17),
                    ticketDao.findByIdTicket(resultSet.getString(11))
            );
            factures.add(facture);
        }
        return factures;
    }

    /**
     * Both date_created bounds are inclusive, and rows that share a creation time are ordered by
     * num_doc.
     */
    public List<Facture> findBetween(Date startDate, Date endDate ) throws SQLException {

        String request =   requestFacture + " WHERE  F.date_created >= '"+new Timestamp(startDate.getTime())+ "' and F.date_created <=  '"+ new Timestamp(endDate.getTime()) +"' order by  F.date_created ,F.NUM_DOC  ";

        return select(request);

    }
}
