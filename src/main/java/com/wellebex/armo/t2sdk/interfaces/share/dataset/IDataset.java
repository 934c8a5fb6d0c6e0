package com.wellebex.armo.t2sdk.interfaces.share.dataset;

/**
 * A table of named columns and rows of values, read and written through a row cursor. Rows and
 * columns given by number are counted from 0 and 1 respectively, as the callers do.
 */
public interface IDataset {
    void addColumn(String name);

    int getColumnCount();

    /** The name of the column, counted from 1 as getString(int) counts. */
    String getColumnName(int column);

    int getRowCount();

    /** Adds an empty row and makes it the current one. */
    void appendRow();

    void clear();

    /** Removes the row (counted from 0). */
    void deleteRow(int row);

    void beforeFirst();

    void setIndex(int row);

    boolean hasNext();

    void next();

    void updateString(String column, String value);

    void updateString(int column, String value);

    void updateByteArray(String column, byte[] value);

    String getString(String column);

    String getString(int column);

    int getInt(String column);

    byte[] getByteArray(String column);
}
