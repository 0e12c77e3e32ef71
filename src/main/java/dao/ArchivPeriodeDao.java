/*
 * Loads ARCHIV_PERIODE rows into ArchivPeriode objects. findBetween builds the SQL for one period
 * type within a timestamp range, and select runs any query and maps its ten columns by position.
 */
package dao;

import beans.ArchivPeriode;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ArchivPeriodeDao {
    /**
     * The column order must match the ArchivPeriode constructor arguments that select reads by
     * index. The trailing space lets WHERE be appended directly.
     */
    private final String selectAllColumns="SELECT  id, grand_total, grand_total_Perpetual,TVA_5_5, TVA_10, TVA_20, signature, type_PERIODE, timestampGDH, chemin FROM ARCHIV_PERIODE ";

    public List<ArchivPeriode> select(String request) throws SQLException {
        ResultSet resultSet = ConnectionBD.select(request);
        List<ArchivPeriode> archivs =  new ArrayList<>();
        while(resultSet.next()) {

            ArchivPeriode archiv = new ArchivPeriode(resultSet.getString(1),
                    resultSet.getDouble(2),
                    resultSet.getDouble(3),
                    resultSet.getDouble(4),
                    resultSet.getDouble(5),
                    resultSet.getDouble(6),
                    resultSet.getString(7),
                    resultSet.getString(8),
                    resultSet.getTimestamp(9),
                    resultSet.getString(10));

            archivs.add(archiv);
        }
        return archivs;
    }

    /**
     * Both bounds are inclusive and are rendered through Timestamp.toString as yyyy-mm-dd
     * hh:mm:ss.fffffffff. A null typePeriode becomes the text 'null' through String.valueOf.
     */
    public List<ArchivPeriode> findBetween(String typePeriode, Date startDate, Date endDate ) throws SQLException {

        // quotes doubled so the value cannot break out of the SQL literal
        String request = selectAllColumns +
                "WHERE type_Periode ='"+String.valueOf(typePeriode).replace("'", "''")+"' AND  timestampGDH >= '"+new Timestamp(startDate.getTime())+ "' and timestampGDH <=  '"+ new Timestamp(endDate.getTime()) +"' order by id   " ;

        return select(request);

    }

}
