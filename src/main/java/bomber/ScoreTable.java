package bomber;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordComparator;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * This keeps the high scores in the "scores" record store. Each record holds an int score followed
 * by a writeUTF name.
 */
public class ScoreTable implements RecordComparator{
    
    //the store
    RecordStore recordStore = null;
    
    //the number of scores to hold
    private int maxRecords = 4;
    
    //the current number of scores in the set
    int recordCount;
    
    //indicates if getRecordCount() has failed
    boolean countFailed = false;
    
    //indicates if the store is full
    boolean storeFull = false;
    
    //indicates if the store has been newly created
    boolean created = false;
    
    /*
     * overridden compare() method for the RecordComparator interface.
     * reads the score from each record and orders them ascending
     */
    public int compare(byte[] o1, byte[] o2){
        //the streams
        ByteArrayInputStream bais1 = new ByteArrayInputStream(o1);
        DataInputStream dis1 = new DataInputStream(bais1);
        ByteArrayInputStream bais2 = new ByteArrayInputStream(o2);
        DataInputStream dis2 = new DataInputStream(bais2);
        
        //the objects
        int i1 = 0;
        int i2 = 0;
        
        // A record that cannot be read compares as score 0.
        try {
            i1 = dis1.readInt();        //score
            i2 = dis2.readInt();        //score
        } catch (Exception ex) {
            System.out.println(ex);
            ex.printStackTrace();
        }
        
        //now compare
        if (i1 < i2)
            return RecordComparator.PRECEDES;
        else if (i1 > i2)
             return RecordComparator.FOLLOWS;                       
         else return RecordComparator.EQUIVALENT;
    }
    
    /**
     * The existing store is opened without being created. Only when it is missing is a new one
     * created and seeded with four zero scores.
     */
    public ScoreTable() {
        try {
            //first try to just open it
            recordStore = RecordStore.openRecordStore("scores", false);
            // recordCount is set only here, so it stays 0 when the store was just created or could
            // not be opened.
            recordCount = getRecordCount();
        }
        catch (RecordStoreNotFoundException e) {
            
            // it wasn't there, so create a new
            // store and add the default score list
            try {
                recordStore = RecordStore.openRecordStore("scores", true);
                addDefaultEntries();
            }
            catch (Exception ex) {
                
            }
            // created is set to true even if creating or seeding the store failed.
            created = true;
        }
        catch (RecordStoreFullException e) {
            // recordStore stays null in this case, so later calls throw and each method catches
            // the exception itself.
            storeFull = true;
        }
        catch (Exception ex) {
            System.out.println(ex);
            ex.printStackTrace();
        }
    }
    
    //fills the high score screen with the stored scores, highest first
    public void loadScores(HighScoresCanvas sc) {
        
        try {
            
            //the enumeration of scores
            RecordEnumeration records = recordStore.enumerateRecords(null, this,
                true);
            
            int i = 0;
            // The enumeration is ascending, so slots fill from the end. With 4 records, the lowest
            // goes to index 3 and the highest to index 0. sc.scores and sc.names need at least
            // numRecords entries.
            int j = records.numRecords() - 1;
            
            while (records.hasNextElement()) {
                
                //current record id, lowest score first
                i = records.nextRecordId();
                
                //current record
                byte[] data = recordStore.getRecord(i);
                
                //get the input streams
                ByteArrayInputStream bais = new ByteArrayInputStream(data);
                DataInputStream dis = new DataInputStream(bais);
                
                try {
                    sc.scores[j] = String.valueOf(dis.readInt());
                    sc.names[j] = dis.readUTF();
                    // j moves only after a record parses, so the next record reuses a bad record's
                    // slot.
                    j--;
                } 
                
                catch (Exception ex) {
                    System.out.println(ex);
                    ex.printStackTrace();
                }
            }
        }
        
        catch (Exception ex) {
            System.out.println(ex);
            ex.printStackTrace();
        }
    }
    
    //gets the first score in ascending order, i.e. the lowest stored score
    public int getLowestScore () {
        
        // The method returns -1 if the store is empty or cannot be read.
        int first  = -1;
        
        try {
            
            //the enumeration of scores
            RecordEnumeration records = recordStore.enumerateRecords(null, this,
                true);
            
            if (records.hasNextElement()) {
                //record id
                int i = records.nextRecordId();
                
                //current record
                byte[] data = recordStore.getRecord(i);
                
                //get the input streams
                ByteArrayInputStream bais = new ByteArrayInputStream(data);
                DataInputStream dis = new DataInputStream(bais);
                
                try {
                    first = dis.readInt();
                }catch (Exception ex){
                    System.out.println(ex);
                    ex.printStackTrace();
                }
            }
            
        } catch (Exception ex) {
            System.out.println(ex);
            ex.printStackTrace();
        }
        
        return(first);
    }
    
    //removes the record with the lowest score
    public void removeLowest() {
        
        try {
            //the enumeration of scores
            RecordEnumeration records = recordStore.enumerateRecords(null, this,
                true);
            
            // Nothing happens on an empty store. Among equal scores, the enumeration decides which
            // record is removed.
            if (records.hasNextElement()) {
                //record id's
                int i = records.nextRecordId();
                
                //record deletion
                
                recordStore.deleteRecord(i);
            }
            
        } catch (Exception ex) {
            System.out.println(ex);
            ex.printStackTrace();
            
        }
    }
    
    // adds new score to the set
    public void addScore(int score, String name) {
        try {
            // When the store is full, the lowest entry is evicted whatever the new score is. No
            // comparison is made here.
            if (recordStore.getNumRecords() >= maxRecords) {
                removeLowest();
            }
        }
        
        catch (Exception ex) {
            System.out.println(ex);
            ex.printStackTrace();
        }
        
        //stream needed to write the record
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        
        //a stream for writing the score to the byte array stream
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            dos.writeInt(score);
            dos.writeUTF(name);
        } 
        
        catch (Exception ex) {
            System.out.println(ex);
            ex.printStackTrace();
        }
        
        //turn the whole record into a byte array
        byte[] b = baos.toByteArray();
        
        //plug the record into the already opened record store
        try {
            // If the eviction failed, the record is still added, so the store can hold more than
            // maxRecords.
            recordStore.addRecord(b,0,b.length);
        } 
        
        catch (Exception ex) {
            System.out.println(ex);
            ex.printStackTrace();
        }
    }
    
    //gets the number of entries in the set
    public int getRecordCount () {
        
        //the count is zero unless otherwise noted
        int count = 0;
        
        try {
            
            //count the records
            count = recordStore.getNumRecords();
        } 
        catch (Exception ex) {
            // A failure returns 0 just like an empty store; only countFailed tells the two cases
            // apart.
            countFailed = true;
            System.out.println(ex);
            ex.printStackTrace();
        }
        //return the count
        return(count);
    }
    
    //add the default
    public void addDefaultEntries() {
        // These are four entries, matching maxRecords, all with score 0.
        addScore(0, "Por. Bezimeni");
        addScore(0, "Por. Bezimeni");
        addScore(0, "Por. Bezimeni");
        addScore(0, "Por. Bezimeni");
        
    }
    
    void resetScores () {
        // This removes at most maxRecords records. Any records beyond that remain when the
        // defaults are added.
        for (int i = 0; i < maxRecords; i++) {
            removeLowest();
        }
        //re-add the default entries
        addDefaultEntries();
    }
    
}
