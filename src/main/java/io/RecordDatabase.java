/*
 * Keeps a named MIDP record store open and finds records by their first byte, the tag, instead of
 * by record id. Opening the store builds tagIndex, which maps each record id to that record's
 * first byte. getRecordId scans this index, openRecord returns a stream placed just after the tag
 * byte, and writeRecord either replaces the record found for a tag or adds a new one and rebuilds
 * the index. Because the index is read from stored bytes, whatever writeRecord stores must start
 * with its own tag byte.
 */
package io;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Record store whose records are found by their first byte, the tag id.
 *
 */

public class RecordDatabase {

    private String name;
    /**
     * Slot i holds the tag of record id i; slot 0 is never filled, since record store ids start at
     * 1, and 0 means "no record".
     */
    private byte[] tagIndex;
    private RecordStore store;


    public RecordDatabase(String name) throws RecordStoreException {

	this.name = name;

	open();

    }


    public void open() throws RecordStoreException {

	StringUtil.log("Database.open(): open database " + name);

	// The argument true creates the store if it does not exist yet.
	store = RecordStore.openRecordStore(name, true);

	// Records kept from earlier runs can only be found by tag after the index has been rebuilt
	// here.
	createTagIndex();

    }


    public void close() throws RecordStoreException {

	StringUtil.log("Database.close(): close database " + name);

	if (store != null) {
	    store.closeRecordStore();
	}

	store = null;

    }


    public void delete() throws RecordStoreException {

	StringUtil.log("Database.delete(): delete database " + name);

	close();
	RecordStore.deleteRecordStore(name);

    }


    public void cleanup() throws RecordStoreException {

	StringUtil.log("Database.cleanup(): cleanup database " + name);

	// Only an open store is emptied; the open() at the end leaves a new empty store with an empty
	// index.
	if (store != null) {

	    close();
	    delete();
	    open();

	}

    }


    public void createTagIndex() throws RecordStoreException {

	if (store != null) {

	    byte[] buffer = null;

	    RecordEnumeration re = null;


	    tagIndex = new byte[store.getNumRecords() + 1];

	    StringUtil.log("createTagIndex(): tagIndex[].length=" + tagIndex.length);


	    try {

		re = store.enumerateRecords(null, null, false);

		while (re.hasNextElement()) {

		    int recordId = re.nextRecordId();

		    int recordSize = store.getRecordSize(recordId);

		    // One buffer is reused for all records and grows only when a record is bigger, so
		    // usually one allocation covers the whole scan.
		    if (buffer == null || buffer.length < recordSize) {


			StringUtil.log("createTagIndex(): buffer = new byte[" + recordSize + "]");

			buffer = new byte[recordSize];

		    }


		    store.getRecord(recordId, buffer, 0);


		    // If two records share a tag, getRecordId returns the one with the lowest id.
		    tagIndex[recordId] = buffer[0];


		    StringUtil.log("createTagIndex(): tagIndex[" + recordId + "," + recordSize + "]=" + buffer[0]);


		}


	    } finally {

		if (re != null) {
		    // The enumeration's resources are released even when reading a record throws.
		    re.destroy();
		}


		re = null;

	    }
	}
    }


    public DataInputStream openRecord(byte tagId) throws IOException, RecordStoreException {

	// Gives null when no record has the tag, because getRecordId then returns 0.
	return openRecordById(getRecordId(tagId), tagId);
    }


    public DataInputStream openRecordById(int recordId, byte tagId) throws IOException, RecordStoreException {

	DataInputStream dis = null;

	if (store != null && recordId != 0) {

	    byte[] bytes = store.getRecord(recordId);

	    dis = new DataInputStream(new ByteArrayInputStream(bytes));

	    // Reading the tag here also moves the stream past it, so the caller reads only the
	    // payload; a different first byte throws.
	    if (dis.readByte() != tagId) {

		throw new IOException("record has not the excepted tag id...");
	    }
	}

	return (dis);
    }


    public int getRecordId(byte tagId) throws IOException, RecordStoreException {

	int result = 0;

	if (tagIndex != null) {

	    // The scan starts at 1 and stops at the first match, e.g. tags {-, 5, 7, 5} with tag 5
	    // give id 1.
	    for (int i = 1; i < tagIndex.length; i++) {

		if (tagIndex[i] == tagId) {
		    result = i;
		    break;
		}
	    }
	}

	StringUtil.log("getRecordId(" + tagId + ")=" + result);


	return result;
    }


    public void writeRecord(byte tagId, byte[] buffer, int offset, int length) throws IOException, RecordStoreException {

	if (store != null) {

	    int recordId = getRecordId(tagId);

	    if (recordId == 0) {

		StringUtil.log("writeRecord(" + tagId + "): addRecord");

		// buffer[offset] must be tagId, or the rebuilt index will not find this record under that
		// tag.
		store.addRecord(buffer, offset, length);

		createTagIndex();

	    } else {

		StringUtil.log("writeRecord(" + tagId + "): setRecord(" + recordId + ")");

		// The index is not rebuilt here, so the new data must keep the same first byte.
		store.setRecord(recordId, buffer, offset, length);

	    }

	}

    }


    private int readInt(byte[] buffer, int i) {

	// Big-endian, e.g. bytes {0, 0, 1, 2} give 258.
	return ((buffer[i + 0] & 0xff) << 24) | ((buffer[i + 1] & 0xff) << 16) | ((buffer[i + 2] & 0xff) << 8) | ((buffer[i + 3] & 0xff) << 0);

    }


    private void writeInt(byte[] buffer, int i, int value) {

	// Stores the most significant byte first, the inverse of readInt.
	buffer[i + 0] = (byte)((value >> 24)  & 0xff);
	buffer[i + 1] = (byte)((value >> 16)  & 0xff);
	buffer[i + 2] = (byte)((value >> 8)   & 0xff);
	buffer[i + 3] = (byte)((value >> 0)   & 0xff);

    }

}
