// DataStore's preferences delegate holding the store's name.
package datastore;

public class DataStoreName {
    public String name;
}
