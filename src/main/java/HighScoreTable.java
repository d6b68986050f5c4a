import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

/**
 * The top 5 balances, best first, kept in a RecordStore so they survive a restart. Each record
 * holds one row: the score, then the name.
 */
public class HighScoreTable
{
	private static HighScoreTable instance = null;
	static final String STORE_NAME = "HighScores";
	static final int ROWS = 5;

	public Vector names = new Vector();
	public int[] scores = new int[ ROWS ];

	public static HighScoreTable getInstance()
	{
		if ( instance == null )
		{
			instance = new HighScoreTable();
		}
		return instance;
	}

	/**
	 * Replaces the table with the rows saved in the store, in record order.
	 */
	public void load()
	{
		names.removeAllElements();
		try
		{
			RecordStore store = RecordStore.openRecordStore( STORE_NAME, true );
			for ( int id = 1; id < store.getNextRecordID() && names.size() < ROWS; id++ )
			{
				DataInputStream in = new DataInputStream( new ByteArrayInputStream( store.getRecord( id ) ) );
				scores[ names.size() ] = in.readInt();
				names.addElement( in.readUTF() );
			}
			store.closeRecordStore();
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
	}

	/**
	 * Fills the rows not yet saved with a blank name and score 0, so there are always five.
	 */
	public void refresh()
	{
		while ( names.size() < ROWS )
		{
			scores[ names.size() ] = 0;
			names.addElement( "" );
		}
	}

	/**
	 * Puts the row above the first one it equals or beats, drops the sixth and saves the table.
	 */
	public void addScore( String name, int score )
	{
		load();
		refresh();
		int rank = 0;
		while ( rank < ROWS && scores[ rank ] > score )
			rank++;
		if ( rank == ROWS )
			return;
		System.arraycopy( scores, rank, scores, rank + 1, ROWS - 1 - rank );
		scores[ rank ] = score;
		names.insertElementAt( name, rank );
		names.removeElementAt( ROWS );
		save();
	}

	void save()
	{
		try
		{
			try { RecordStore.deleteRecordStore( STORE_NAME ); } catch ( Exception e ) {}
			RecordStore store = RecordStore.openRecordStore( STORE_NAME, true );
			for ( int i = 0; i < names.size(); i++ )
			{
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				DataOutputStream out = new DataOutputStream( bytes );
				out.writeInt( scores[ i ] );
				out.writeUTF( ( String ) names.elementAt( i ) );
				store.addRecord( bytes.toByteArray(), 0, bytes.size() );
			}
			store.closeRecordStore();
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
	}
}
