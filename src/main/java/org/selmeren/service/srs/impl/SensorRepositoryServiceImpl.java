/*
 * Stores observation values from an XML request into the historic_observation table.
 * saveObservation first makes sure a static JDBC connection exists, built from factory properties,
 * then walks the element tree: observationMembers, each member, its resultOf, and the nested value
 * elements. From those values it collects a category, a light reading and a temp reading, and
 * inserts one row per resultOf. On success the method returns null.
 */
package org.selmeren.service.srs.impl;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;

import org.jdom.Element;
import org.selmeren.core.ObjectFactory;
import org.selmeren.service.ServiceException;
import org.selmeren.service.srs.SensorRepositoryService;

public final class SensorRepositoryServiceImpl implements SensorRepositoryService {
    private static final ObjectFactory factory = ObjectFactory.newInstance();

    /**
     * Three positional values: category, light and temp, in the order parseData fills them.
     */
    private static final String SAVE_SQL = "insert into historic_observation values(?,?,?)";

    /**
     * Static, so one connection is shared by all instances; init opens it once and nothing here
     * closes it.
     */
    private static Connection connection;

    public Element saveObservation(Element request) throws ServiceException {
        try {
            System.err.println("in saveObservationImpl");
            // init runs on every call, but the connection is created only on the first.
            init();
            parseData(request);
            return null;
        } catch (Exception e) {
            throw new ServiceException(e.getMessage(), e);
        }
    }

    /**
     * Synchronized and static so that concurrent first calls open only one connection. The driver
     * class is loaded on every call; the properties are used only while connection is null.
     */
    private static synchronized void init() throws Exception {
        String url = factory.getProperty("db.url.srs");
        String driver = factory.getProperty("db.driver");
        String username = factory.getProperty("db.username");
        String password = factory.getProperty("db.password");

        System.out.println("In JDBCUserAccountManagerImpl init()");
        Class.forName(driver);
        if (connection == null) {

            connection = DriverManager.getConnection(url, username, password);
        }

    }

    private void parseData(Element element) throws ServiceException {
        // Only direct children named observationMembers, in any letter case, are processed; all
        // others are ignored.
        Object[] children = element.getChildren().toArray();

        for (int i = 0; i < children.length; i++) {
            Element each = (Element) children[i];

            if (each.getName().equalsIgnoreCase("observationMembers")) {

                Object[] members = each.getChildren().toArray();
                String[][] dataValues = new String[members.length][3];

                for (int j = 0; j < members.length; j++) {
                    Element eachMem = (Element) members[j];
                    Object[] obs = eachMem.getChildren().toArray();

                    for (int k = 0; k < obs.length; k++) {
                        Element sub = (Element) obs[k];

                        if (sub.getName().equalsIgnoreCase("resultOf")) {
                            // The values are the children of resultOf's first child's first child.
                            // If either level is empty, get(0) throws IndexOutOfBoundsException,
                            // which saveObservation wraps as a ServiceException.
                            Object[] values = ((Element) ((Element) sub.getChildren().get(0)).getChildren()
                                    .get(0)).getChildren().toArray();
                            Object[] data = new Object[3];

                            for (int l = 0; l < values.length; l++) {

                                Element eachValue = (Element) values[l];

                                // Category is matched by element name; other values are sorted by
                                // their uom attribute, which defaults to "", so elements without
                                // uom match nothing. Light is tested before temp, so a uom
                                // containing both counts as light, and a later value of the same
                                // kind overwrites an earlier one.
                                if (eachValue.getName().equalsIgnoreCase("Category")) {
                                    data[0] = eachValue.getText();

                                }
                                else if (eachValue.getAttributeValue("uom", "").indexOf("light") >= 0) {
                                    data[1] = eachValue.getText();
                                    dataValues[j][0] = "light";
                                    dataValues[j][1] = eachValue.getText();
                                }
                                else if (eachValue.getAttributeValue("uom", "").indexOf("temp") >= 0) {
                                    data[2] = eachValue.getText();
                                    dataValues[j][0] = "temp";
                                    dataValues[j][1] = eachValue.getText();
                                }
                            }

                            // Example: Category "A", a light value 12 and a temp value 30 give the
                            // row ("A", "12", "30"); any slot not found is passed as null. Rows
                            // are inserted as they are found, so a later failure stops the
                            // remaining inserts, and this code does not undo earlier ones.
                            saveData(data);
                        }
                    }

                }
            }
        }

    }

    private void saveData(Object[] data) throws ServiceException {
        // A fresh statement is prepared for each row; try-with-resources closes it even when
        // execute fails.
        try (PreparedStatement ps = connection.prepareStatement(SAVE_SQL)) {
            ps.setString(1, (String) data[0]);
            ps.setString(2, (String) data[1]);
            ps.setString(3, (String) data[2]);
            ps.execute();

        } catch (Exception e) {
            e.printStackTrace();
            throw new ServiceException(e.getMessage(), e);
        }
    }

    public static void main(String[] args) {
    }

}
