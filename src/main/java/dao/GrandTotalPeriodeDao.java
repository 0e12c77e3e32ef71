/*
 * Loads GRAND_TOTAL_PERIODE rows into GrandTotalPeriode objects, either by the calendar day, month
 * or year of their timestamp or by period type within a timestamp range. Both finders build SQL
 * text and pass it to select, which maps nine columns by position.
 */
package dao;

import beans.GrandTotalPeriode;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GrandTotalPeriodeDao {
    private final String selectAllColumns="SELECT  id, grand_total, grand_total_Perpetual,TVA_5_5, TVA_10, TVA_20, signature, type_PERIODE, timestampGDH FROM GRAND_TOTAL_PERIODE ";

    /**
     * Each call also prints the whole list to standard output.
     */
    public List<GrandTotalPeriode> select(String request) throws SQLException {
        ResultSet resultSet = ConnectionBD.select(request);
        List<GrandTotalPeriode> totaux =  new ArrayList<>();
        while(resultSet.next()) {

            GrandTotalPeriode total = new GrandTotalPeriode(resultSet.getString(1),
                    resultSet.getDouble(2),
                    resultSet.getDouble(3),
                    resultSet.getDouble(4),
                    resultSet.getDouble(5),
                    resultSet.getDouble(6),
                    resultSet.getString(7),
                    resultSet.getString(8),
                    resultSet.getTimestamp(9));

            totaux.add(total);
        }
        System.out.println(totaux);
        return totaux;
    }

    /**
     * Splits myDate with the deprecated Date getters: getMonth is zero-based and getYear counts
     * from 1900, hence the +1 and +1900. "j" filters on year, month and day, "m" on year and
     * month, and any other code on year alone; a null typePeriode throws NullPointerException at
     * equals. typePeriode only chooses this granularity and is not matched against the
     * type_PERIODE column.
     */
    public List<GrandTotalPeriode> findByPeriodAndDate(String typePeriode, Date myDate) throws SQLException {
        int myDay=myDate.getDate();
        int myMonth=myDate.getMonth()+1;
        int myYear=myDate.getYear()+1900;
        String request;
        if (typePeriode.equals("j")){
            request = selectAllColumns + "WHERE  YEAR(timestampGDH)= "+myYear+" and MONTH(timestampGDH)= "+myMonth+" and DAY (timestampGDH)= "+myDay+" order by NUM_DOC,timestampGDH   ";

        }else if (typePeriode.equals("m")){
            request = selectAllColumns + "WHERE  YEAR(timestampGDH)= "+myYear+" and MONTH(timestampGDH)= "+myMonth+" order by NUM_DOC  , timestampGDH ";

        }else{
            request =selectAllColumns + "WHERE  YEAR(timestampGDH)= "+myYear+" order by NUM_DOC  ,timestampGDH  ";

        }
return select(request);
    }

    /**
     * Both bounds are inclusive, and rows come back in id order.
     */
    public List<GrandTotalPeriode> findBetween(String typePeriode, Date startDate, Date endDate ) throws SQLException {

        // quotes doubled so the value cannot break out of the SQL literal
        String request = selectAllColumns + "WHERE type_Periode ='"+String.valueOf(typePeriode).replace("'", "''")+"' AND  timestampGDH >= '"+new Timestamp(startDate.getTime())+ "' and timestampGDH <=  '"+ new Timestamp(endDate.getTime()) +"' order by id   " ;

        return select(request);

    }

}
