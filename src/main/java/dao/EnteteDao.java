/*
 * Reads receipt header rows from ENTETE together with the order number from the tickets table. For
 * each row it also fetches that ticket's grand total through GrandTotalTicketDao, so one call runs
 * one extra query per row.
 */
package dao;

import beans.EnteteInfo;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EnteteDao {
    /**
     * FROM lists both tables with no join condition. findBetween supplies t.id=e.ticket, so any
     * other query passed to select must add it, or every header is paired with every ticket.
     */
    private String requestAllColumns = "SELECT  e.id, e.num_doc, e.version_soft, e.nb_print, e.company, e.address, e.zip_code, e.city, e.country, e.siret," +
            " e.code_NAF, e.num_tva, e.timestampGDH, e.type_operation, e.nb_lines, e.ticket, e.header_Supplementaire, " +
            "e.footer_Supplementaire, e.ticket_status, e.signature_Ticket, t.numero_order FROM ENTETE e ,tickets t ";

    private GrandTotalTicketDao ticketDao = new GrandTotalTicketDao();

    /**
     * Arguments follow the EnteteInfo constructor, not column order: type_operation (14) is passed
     * before timestampGDH (13). The ticket column (16) is read twice, once as a value and once as
     * the lookup key, and the lookup returns null when no GRAND_TOTAL row matches.
     */
    public List<EnteteInfo> select(String request) throws SQLException {
        ResultSet resultSet = ConnectionBD.select(request);
        List<EnteteInfo> enteteInfos = new ArrayList<>();
        while (resultSet.next()) {

            EnteteInfo entete = new EnteteInfo(resultSet.getString(1),
                    resultSet.getString(2),
                    resultSet.getString(3),
                    resultSet.getInt(4),
                    resultSet.getString(5),
                    resultSet.getString(6),
                    resultSet.getString(7),
                    resultSet.getString(8),
                    resultSet.getString(9),
                    resultSet.getString(10),
                    resultSet.getString(11),
                    resultSet.getString(12),
                    resultSet.getString(14),
                    resultSet.getTimestamp(13),
                    resultSet.getString(16),
                    resultSet.getString(17),
                    resultSet.getString(18),
                    resultSet.getString(19),
                    resultSet.getString(20),
                    ticketDao.findByIdTicket(resultSet.getString(16)),
                    resultSet.getInt(21)
            );
            enteteInfos.add(entete);
        }
        return enteteInfos;
    }

    /**
     * Skips pending tickets and keeps both timestamp bounds inclusive. It casts num_doc to integer
     * so "10" sorts after "9" instead of before it as text would.
     */
    public List<EnteteInfo> findBetween(Date startDate, Date endDate) throws SQLException {

        String request = requestAllColumns + " WHERE t.id=e.ticket AND e.ticket_status<>'pending' " +
                "And  e.timestampGDH >= '" + new Timestamp(startDate.getTime()) + "' and e.timestampGDH <=  '" + new Timestamp(endDate.getTime()) +
                "' order by  CAST (e.num_doc AS Integer) , e.timestampGDH   ";

        return select(request);

    }

}
