/*
 * Reads GRAND_TOTAL rows into GrandTotalTicket objects by calendar day, month or year, by an
 * inclusive timestamp range, or by ticket key. Each finder builds SQL text for select, which maps
 * the ten columns by position. findByIdTicket is the lookup that EnteteDao and FactureDao run once
 * for each row they load.
 */
package dao;

import beans.GrandTotalTicket;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GrandTotalTicketDao {
    /**
     * The column order matches the GrandTotalTicket constructor arguments.
     */
    private String selectAllColumns="SELECT  id, num_doc, timestampGDH, grand_total, grand_total_Perpetual, ticket, TVA_5_5, TVA_10, TVA_20, signature FROM GRAND_TOTAL ";

    public List<GrandTotalTicket> select(String request) throws SQLException {
        ResultSet resultSet = ConnectionBD.select(request);
        List<GrandTotalTicket> totaux =  new ArrayList<>();
        while(resultSet.next()) {

            GrandTotalTicket total = new GrandTotalTicket(resultSet.getString(1),
                    resultSet.getString(2),
                    resultSet.getTimestamp(3),
                    resultSet.getDouble(4),
                    resultSet.getDouble(5),
                    resultSet.getString(6),
                    resultSet.getDouble(7),
                    resultSet.getDouble(8),
                    resultSet.getDouble(9),
                    resultSet.getString(10));

            totaux.add(total);
        }
        return totaux;
    }

    /**
     * Same date split as the period DAO: the zero-based getMonth gets +1 and getYear gets +1900.
     * "j" narrows the search to the day, "m" to the month and any other non-null code to the year.
     */
    public List<GrandTotalTicket> findByPeriodAndDate(String typePeriode, Date myDate) throws SQLException {
        int myDay=myDate.getDate();
        int myMonth=myDate.getMonth()+1;
        int myYear=myDate.getYear()+1900;
        String request;
        if (typePeriode.equals("j")){
            request = selectAllColumns + "WHERE  YEAR(timestampGDH)= "+myYear+" and MONTH(timestampGDH)= "+myMonth+" and DAY (timestampGDH)= "+myDay+" order by NUM_DOC,timestampGDH   ";

        }else if (typePeriode.equals("m")){
            request = selectAllColumns + "WHERE  YEAR(timestampGDH)= "+myYear+" and MONTH(timestampGDH)= "+myMonth+" order by NUM_DOC  , timestampGDH ";

        }else{
            request = selectAllColumns + "WHERE  YEAR(timestampGDH)= "+myYear+" order by NUM_DOC  ,timestampGDH  ";

        }
return select(request);
    }

    /**
     * Casting num_doc to integer sorts document numbers numerically, so "10" follows "9"; ties
     * fall back to the timestamp.
     */
    public List<GrandTotalTicket> findBetween( Date startDate, Date endDate ) throws SQLException {

        String request = selectAllColumns + "WHERE  timestampGDH >= '"+new Timestamp(startDate.getTime())+ "' and timestampGDH <=  '"+ new Timestamp(endDate.getTime()) +"' order by CAST (num_doc AS Integer) , timestampGDH     " ;
        return select(request);

    }

    /**
     * Returns the first matching row, or null when none match. If several rows share one ticket,
     * the query has no ORDER BY, so the database decides which comes first.
     */
    public GrandTotalTicket findByIdTicket(String ticket) throws SQLException {

        // quotes doubled so the value cannot break out of the SQL literal
        String request = selectAllColumns + " WHERE  ticket = '"+ String.valueOf(ticket).replace("'", "''") +"' "  ;
        List<GrandTotalTicket> totaux=select(request);
        if (totaux != null && !totaux.isEmpty()){
            return totaux.get(0);
        }
        return null;

    }


}
