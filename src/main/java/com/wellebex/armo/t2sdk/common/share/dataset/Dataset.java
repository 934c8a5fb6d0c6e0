/*
 * An in-memory table of named columns whose cells are byte arrays, with a single cursor that all
 * reads and writes act on. Each row is an array sized to the column count and is widened when a
 * column is added. Access by name goes through the column's position, and access by number counts
 * columns from 1. write and read serialize the column names, then every cell with a length prefix
 * where -1 marks null.
 */
package com.wellebex.armo.t2sdk.common.share.dataset;

import com.wellebex.armo.t2sdk.interfaces.share.dataset.IDataset;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The dataset that packets carry: values are kept as bytes, strings as UTF-8. */
public class Dataset implements IDataset {
    private final List<String> columns = new ArrayList<String>();
    private final List<byte[][]> rows = new ArrayList<byte[][]>();
    /**
     * -1 means before the first row. current() returns null there, so reads give null or 0 and
     * writes do nothing until appendRow, setIndex or next moves the cursor onto a row.
     */
    private int cursor = -1;

    @Override
    public void addColumn(String name) {
        // Duplicate names are ignored, which keeps each name at a single position for indexOf.
        if (columns.contains(name)) {
            return;
        }
        columns.add(name);
        for (int i = 0; i < rows.size(); i++) {
            byte[][] row = rows.get(i);
            // Each existing row is replaced by a copy one cell wider whose new cell is null, e.g.
            // a row {a,b} becomes {a,b,null}. This keeps every row as long as the column list.
            byte[][] wider = new byte[columns.size()][];
            System.arraycopy(row, 0, wider, 0, row.length);
            rows.set(i, wider);
        }
    }

    @Override
    public String getColumnName(int column) {
        // Counts from 1: getColumnName(1) is the first column, and 0 throws
        // IndexOutOfBoundsException.
        return columns.get(column - 1);
    }

    @Override
    public int getColumnCount() {
        return columns.size();
    }


    @Override
    public int getRowCount() {
        return rows.size();
    }

    @Override
    public void appendRow() {
        rows.add(new byte[columns.size()][]);
        // The new row becomes current, so the updates that follow fill it.
        cursor = rows.size() - 1;
    }

    /** Removes the row; the cursor goes before the first row. */
    @Override
    public void deleteRow(int row) {
        rows.remove(row);
        cursor = -1;
    }

    @Override
    public void clear() {
        rows.clear();
        cursor = -1;
    }

    @Override
    public void beforeFirst() {
        cursor = -1;
    }

    @Override
    public void setIndex(int row) {
        // Not range-checked; an index outside the rows only makes current() return null.
        cursor = row;
    }

    @Override
    public boolean hasNext() {
        // From cursor -1, next() lands on row 0, so the loop is beforeFirst, then while hasNext
        // call next and read.
        return cursor + 1 < rows.size();
    }

    @Override
    public void next() {
        // Stepping past the last row is allowed; current() then returns null.
        cursor++;
    }

    private byte[][] current() {
        return cursor >= 0 && cursor < rows.size() ? rows.get(cursor) : null;
    }

    @Override
    public void updateString(String column, String value) {
        updateByteArray(column, value == null ? null : value.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public void updateString(int column, String value) {
        byte[][] row = current();
        if (row != null && column >= 1 && column <= row.length) {
            // A column number outside 1 to the row length is ignored without error.
            row[column - 1] = value == null ? null : value.getBytes(StandardCharsets.UTF_8);
        }
    }

    @Override
    public void updateByteArray(String column, byte[] value) {
        int index = columns.indexOf(column);
        byte[][] row = current();
        if (index >= 0 && row != null) {
            row[index] = value;
        }
    }

    @Override
    public String getString(String column) {
        byte[] value = getByteArray(column);
        return value == null ? null : new String(value, StandardCharsets.UTF_8);
    }

    @Override
    public String getString(int column) {
        byte[][] row = current();
        if (row == null || column < 1 || column > row.length || row[column - 1] == null) {
            return null;
        }
        return new String(row[column - 1], StandardCharsets.UTF_8);
    }

    @Override
    public int getInt(String column) {
        try {
            // A missing column or value makes getString return null, and trim then throws
            // NullPointerException. That, like NumberFormatException, gives 0, e.g. " 42 " gives
            // 42 but "4.2" gives 0.
            return Integer.parseInt(getString(column).trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    @Override
    public byte[] getByteArray(String column) {
        int index = columns.indexOf(column);
        byte[][] row = current();
        return index < 0 || row == null ? null : row[index];
    }

    public void write(DataOutputStream out) throws IOException {
        // Layout: the column count, each name in modified UTF-8, the row count, then for each cell
        // its length (-1 for null) and its bytes.
        out.writeInt(columns.size());
        for (String column : columns) {
            out.writeUTF(column);
        }
        out.writeInt(rows.size());
        for (byte[][] row : rows) {
            for (byte[] value : row) {
                out.writeInt(value == null ? -1 : value.length);
                if (value != null) {
                    out.write(value);
                }
            }
        }
    }

    public static Dataset read(DataInputStream in) throws IOException {
        Dataset dataset = new Dataset();
        int columnCount = in.readInt();
        for (int i = 0; i < columnCount; i++) {
            dataset.columns.add(in.readUTF());
        }
        int rowCount = in.readInt();
        for (int r = 0; r < rowCount; r++) {
            // Rows are sized to the column count read, which matches write because every row holds
            // exactly one cell per column.
            byte[][] row = new byte[columnCount][];
            for (int c = 0; c < columnCount; c++) {
                int length = in.readInt();
                if (length >= 0) {
                    row[c] = new byte[length];
                    in.readFully(row[c]);
                }
            }
            dataset.rows.add(row);
        }
        // A dataset that has been read starts on its first row, unlike a new one, so getters work
        // without calling next first.
        dataset.cursor = rowCount > 0 ? 0 : -1;
        return dataset;
    }
}
