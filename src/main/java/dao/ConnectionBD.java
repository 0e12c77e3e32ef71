package dao;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

public class ConnectionBD {

    // la connexion à la base de la caisse, ouverte au premier appel et gardée ensuite
    private static Connection connection;

    /**
     * méthode qui exécute une requête sur la base de la caisse
     * @param request
     * @return ResultSet
     **/
    public static synchronized ResultSet select(String request) throws SQLException {
        if (connection == null) {
            File fileProperties = new File(System.getProperty("user.home")
                    + File.separator + "procaisse-properties" + File.separator + "database.properties");
            Properties properties = new Properties();
            try (InputStream in = new FileInputStream(fileProperties)) {
                properties.load(in);
            } catch (IOException ex) {
                throw new SQLException("Fichier de connexion à la base illisible : " + fileProperties, ex);
            }
            connection = DriverManager.getConnection(properties.getProperty("url"),
                    properties.getProperty("user"), properties.getProperty("password"));
        }
        // un Statement par requête : les DAO en lancent une autre pendant qu'ils parcourent la première
        return connection.createStatement().executeQuery(request);
    }
}
