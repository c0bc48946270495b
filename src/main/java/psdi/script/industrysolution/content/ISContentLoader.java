/*
 * Loads content from an XML file into the database and then applies user passwords and
 * presentations that were queued during that load. The upgrade template supplies the file's
 * directory and name. The file is parsed with a non-validating JDOM builder that uses a custom
 * factory. For each root child that is an ISDataElement, table metadata from util gives its key
 * columns and attribute columns, and the element turns these into SQL that the template runs in
 * list order. The date format is set before any statement runs, and the queued updates run only
 * after every table is done.
 */
package psdi.script.industrysolution.content;

import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

import psdi.configure.CommonShell;
import psdi.configure.UpgConstants;
import psdi.configure.Util;
import psdi.script.industrysolution.AutoUpgradeTemplateIS;

public class ISContentLoader implements UpgConstants {
	
	/**
	 * Supplies the content file location and runs every generated SQL statement.
	 */
	protected AutoUpgradeTemplateIS v600;
	
	public ISContentLoader(Util util, Connection con, PrintStream out, AutoUpgradeTemplateIS upgradeTemplate){
		this.v600 = upgradeTemplate;
		this.util = util;
		this.con = con; 
		this.out = out;
	}
	
	protected PrintStream out = null; 
	/**
	 * Stays null until openMetaDocXMLs runs, after which it holds only the "ROOT" entry.
	 */
	protected Hashtable htMetaDocs = null;
	protected Util util = null;
	protected Connection con = null;

	protected void openMetaDocXMLs() throws Exception {
		// Index 0 is the directory and index 1 the file name; the directory is also handed to the
		// XML factory as its base path.
		String[] contentFileAtt = v600.getContentFileAttributes();
		String contentFileDir = contentFileAtt[0];
		String contentFile = contentFileAtt[1];

		htMetaDocs = new Hashtable(); // maps "ROOT" to the root Element

		Element XMLRoot = openXML(contentFileDir, new File(contentFileDir,
				contentFile));

		htMetaDocs.put("ROOT", XMLRoot);

	}

	protected Element openXML(String path, String fname) throws Exception {
		return openXML(path, new File(path, fname));
	}

	protected Element openXML(String path, File f) throws Exception {
		boolean validate = false;
		// The factory receives the base path, so elements it builds can resolve things relative to
		// the content directory.
		SAXBuilder b = new SAXBuilder(validate);
		b.setFactory(new ISConfigXMLFactory(path));
		Document doc = b.build(f);
		return doc.getRootElement();
	}

	public void loadContent() throws Exception {
		setDateFormat();
		openMetaDocXMLs();
		// openMetaDocXMLs must run first, because htMetaDocs is null before it does.
		List tables = ((Element)htMetaDocs.get("ROOT")).getChildren();

		for (Iterator t = tables.iterator(); t.hasNext();) {
			Element table = (Element) t.next();			
			String tableName = table.getAttributeValue("tbname");
			
			// Children that are not ISDataElement instances are skipped without producing SQL.
			if (table instanceof ISDataElement) {
				ISDataElement dataEl = (ISDataElement) table;
				
				// getObjectMeta returns a map keyed by table name, so the entry for this table is
				// taken out of it.
				HashMap tblMeta = (HashMap) util.getObjectMeta(tableName, false, true, false, true, true, false, false).get(tableName);
				
				TreeMap keyCols = getKeyColumns(tblMeta);
				TreeMap columns = getColumnsFromTable(tblMeta);
				ArrayList sqls = dataEl.getSql(tableName, con, util, columns, keyCols);
				
				int k = 0;
				while (k < sqls.size()) {
					String sql = (String) sqls.get(k);					
					// When dbOut is 2, each statement is rewritten by
					// CommonShell.reformatForSqlsvr before it runs.
					if (util.dbOut == 2) sql = CommonShell.reformatForSqlsvr(con, sql);
					v600.executeSql(sql);				
					k++;
				}
			}
			
		}
		
		// These run after every table so that the static caches filled while the rows were built
		// are complete.
		updateMaxUserPasswords();
		updateMaxPresentations();

	}	

	
	
	
	private void updateMaxPresentations() throws Exception {
		// Presentations are written only when dbOut is 2; otherwise the SCTEMPLATE queue is left
		// as it is.
		if (util.dbOut != 2) return;
		
		PreparedStatement st = null;
		try{
			st = con.prepareStatement("update sctemplate set presentation = ? where name = ?");
			while(ISDataElementSCTEMPLATE.hasNextPair()){
				String[] up = ISDataElementSCTEMPLATE.removeNextPair();
				out.println("Updating presentation ["+up[0]+"] to ["+up[1]+"]"+"\r\n;");
				st.setString(2, up[0]);
				// Parameter 1 is bound as a character stream whose length is the string length,
				// and parameter 2 is the template name.
				st.setCharacterStream(1, new StringReader(up[1]), up[1].length());
				st.executeUpdate();
				out.println("commit");
				out.println("go");
				// Each row is committed on its own, and the echoed "commit"/"go" lines mirror that
				// in the output stream.
				con.commit();
			}
		}catch (SQLException e) {
			// The exception is rethrown unchanged; the finally block still closes the statement.
			throw e;
		}finally{
			if (st != null){
				st.close();
				st = null;
			}
			
		}
		
	}
	
	private void updateMaxUserPasswords() throws Exception {
		PreparedStatement st = null;
		String sql = "update maxuser set password = :1 where userid = ?";
		try{
			while(ISDataElementMAXUSER.hasNextPair()){
				String[] up = ISDataElementMAXUSER.removeNextPair();
				out.println("Updating password of user ["+up[0]+"]"+"\r\n;");
				// Only hex digits are accepted. A failure throws into the catch below, which logs
				// it and ends the loop, so any remaining pairs stay queued.
				if (!up[1].matches("[0-9A-Fa-f]*"))
					throw new SQLException("Invalid password value for user ["+up[0]+"]");
				// The hex value becomes a binary literal: with value AB12, dbIn 3 gives x'AB12',
				// dbIn 2 gives 0xAB12, and anything else gives 'AB12'.
				String pass;
				if (util.dbIn == 3)
					pass = "x'"+up[1]+"'";
				else if (util.dbIn == 2)
					pass = "0x"+up[1];
				else
					pass = "'"+up[1]+"'";
				// The literal is pasted into the text in place of ":1", while the userid stays a
				// bound parameter; a new statement is prepared for each pair and closed before the
				// next.
				st = con.prepareStatement(sql.replace(":1", pass));
				// The cached userid comes straight from SQL text, so it is unquoted before
				// binding.
				st.setString(1, unquoteLiteral(up[0]));
				st.execute();
				st.close();
				st = null;
				con.commit();
			}			
		}catch(SQLException e){
			out.println("[ERROR] Problems updating MAXUSER.PASSWORD for content - Please, update them manualy");
			e.printStackTrace(out);
		}finally{
			if (st != null){
				st.close();
				st = null;
			}
		}
		
	}

	/**
	 * Strips one pair of surrounding quotes and undoubles inner ones, so 'A''B' becomes A'B;
	 * shorter or unwrapped strings come back unchanged.
	 */
	private static String unquoteLiteral(String literal) {
		if (literal.length() >= 2 && literal.startsWith("'") && literal.endsWith("'"))
			return literal.substring(1, literal.length() - 1).replace("''", "'");
		return literal;
	}

	/**
	 * An alternate key registered for the table wins. Otherwise util.getKeyColumns chooses from
	 * the index metadata, using the unique column only when a native index exists on it.
	 */
	private TreeMap getKeyColumns(HashMap tblMeta) throws Exception {
		String tableName = (String) tblMeta.get("TABLENAME");
		TreeMap altKey = ISContentAlternateKey.getAlternateKey(tableName);
		if (altKey != null) return altKey;
		TreeMap columns = getColumnsFromTable(tblMeta);
		
		String uniCol = null;
		String unicolTable = (String)tblMeta.get("UNIQUECOLUMNNAME"); 
		if (unicolTable != null && ! unicolTable.equals("") ){ 
			Object[] cols = { unicolTable };
			uniCol = util.nativeIndexExistsForColumns(tableName, cols);
		}
		
		TreeMap indexMeta = util.getIndexMeta(tableName, false);
		return util.getKeyColumns(indexMeta, columns, uniCol);
	}

	/**
	 * Returns the $MAXATTRIBUTES map when present, and an empty map otherwise, so callers never
	 * get null.
	 */
	private TreeMap getColumnsFromTable(HashMap tblMeta) throws Exception {
		TreeMap columns = new TreeMap();
		TreeMap attributes = (TreeMap)tblMeta.get("$ATTRIBUTES");
		if (attributes != null && attributes.containsKey("$MAXATTRIBUTES"))
			columns = (TreeMap) attributes.get("$MAXATTRIBUTES");
		return columns;
	}

	// SET DATE FORMAT ACCORDING TO DATABASE---------------------------------
	protected void setDateFormat()
			throws Exception {
		// dbIn 1 and dbIn 2 both switch to year-month-day so date literals in the generated SQL
		// parse; dbIn 3 keeps its default.
		if (util.dbIn == 1)
			v600.executeSql("ALTER SESSION SET NLS_DATE_FORMAT = 'YYYY-MM-DD HH24:MI:SS'");
		else if (util.dbIn == 2)
			v600.executeSql("SET DATEFORMAT ymd");
		else if (util.dbIn == 3) {
			// leave the default date format
		}
	}

}
