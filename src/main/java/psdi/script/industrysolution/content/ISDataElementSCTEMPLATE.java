/*
 * Generates and adjusts SQL for SCTEMPLATE rows whose PRESENTATION text embeds queryid="N"
 * references to QUERY rows. When the base class asks for the presentation through
 * getAppropriateValue, each id becomes a concatenated subselect on QUERY's key columns. insertRow
 * and updateRow then run fixQuotes, which executes those subselects against the database and puts
 * the resulting queryid back into the text. When util.dbOut is 2, the statements are instead
 * gathered into the static presentations map, keyed by template name. Callers drain that map in
 * name order with hasNextPair and removeNextPair.
 */
package psdi.script.industrysolution.content;

import java.io.File;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jdom.Element;
import org.jdom.Namespace;

import psdi.configure.Util;

public class ISDataElementSCTEMPLATE extends ISDataElement
{
	/**
	 * Per-instance map from a queryid to the subselect built for it, so QUERY is read once per id.
	 */
	private java.util.Map internalCache;
	/**
	 * Static, so all instances share it; maps a template NAME to its presentation text with the
	 * surrounding quotes removed.
	 */
	private static TreeMap presentations = new TreeMap();

	public ISDataElementSCTEMPLATE()
	{
	}

	public ISDataElementSCTEMPLATE(String qname, Namespace namespace)
	{
		super(qname, namespace);
	}

	public ISDataElementSCTEMPLATE(String qname, String nsprefix, String uri)
	{
		super(qname, nsprefix, uri);
	}

	public ISDataElementSCTEMPLATE(String qname, String uri)
	{
		super(qname, uri);
	}

	public ISDataElementSCTEMPLATE(String qname)
	{
		super(qname);
	}

	public ISDataElementSCTEMPLATE(String tbname, TreeMap tbhierarchy, TreeMap sitehierarchy, TreeMap dblinks, TreeMap count, TreeMap length, File propsFile, Util util) throws Exception
    {
        super(tbname, tbhierarchy, sitehierarchy, dblinks, count, length, propsFile, util);
    }

	/**
	 * Returns and removes the entry with the smallest name in TreeMap order; TreeMap.firstKey
	 * throws when the map is empty, so check hasNextPair first.
	 */
	public static String[] removeNextPair()
	{
		final String key = presentations.firstKey().toString();
		final String value = presentations.get(key).toString();
		
		presentations.remove(key);
		
		return new String[] {key, value};
	}

	public static boolean hasNextPair()
	{
		return presentations.isEmpty()!=true;
	}

	protected String getAppropriateValue(final Map changes, final String fld, final String tablename) throws Exception
	{
		// The name is matched case-insensitively, but the value is read from changes under the
		// upper-case key PRESENTATION.
		if(fld.equalsIgnoreCase("presentation"))
			return getPresentationValue((String)changes.get("PRESENTATION"));
		return super.getAppropriateValue(changes, fld, tablename);
	}

	/**
	 * Copies the presentation after a leading "<", replacing each queryid value with a
	 * quoted-and-concatenated subselect from getSQLValueForId, then strips the original digits
	 * that remain after each replacement.
	 */
	private String getPresentationValue(final String presentation) throws Exception
	{

		int i = 0;
		final StringBuffer buf = new StringBuffer("<");

	    int k = presentation.indexOf("queryid=\"") + 9;
	    int m = 0;
	    
	    // The 9 is the length of queryid=" so a miss (-1 + 9 = 8) and a match at index 0 (9) both
	    // end the loop.
	    while(k >= 10)
	    {
            final String queryID = getQueryIDValue(presentation, i);
	    	if(queryID == null)
	    		break;
	    	safetyAppend(buf, replaceQueryID(presentation, getSQLValueForId(queryID), (i + 1), m));
	    	// The distance from i to the next double quote; it is passed as the offset of the next
	    	// replaceQueryID call, which treats any offset above 6 as 0.
	    	m = presentation.indexOf("\"", i) - i;
	    	i = k;
			k = presentation.indexOf("queryid=\"", i + 1) + 9;
	    }
	    
	    // Appends whatever follows the last replaced reference.
	    buf.append(presentation.substring((i + 1) + m));
	    
	    
	    String concatChar = getConcatChar();
	    String replacementConcat = concatChar;
	    
	    // The concat string becomes a regex pattern, and "|" is a regex operator, so each bar is
	    // written as \x7c.
	    if(concatChar.equals("||"))
	    	replacementConcat = "\\x7c\\x7c";

	    // Removes the leftover original id, so that, for example, ||'"12"/> becomes ||'"/>.
	    return buf.toString().replaceAll(replacementConcat + "'\"\\d*\"\"?/>", concatChar + "'\"/>");
	}

    private String getQueryIDValue(final String text, final int from)
	    throws Exception
	{
		int k = text.indexOf("queryid=\"", from);
		int m = text.indexOf("\"", k + 9);
		
		// Returns null both when there is no match and when the match starts at index 0.
		if(k > 0)
			return text.substring(k + 9, m);
		else
			return null;
	}

	private String replaceQueryID(final String text, final String sqlValue, final int pos, int offset)
	{
		if(offset > 6)
			offset = 0;
		final String concatChar = getConcatChar();
		final int k = text.indexOf("queryid=\"", pos) + 9;
		final StringBuffer result = new StringBuffer();
		// The result is the text from pos+offset up to and including queryid=", followed by
		// '||subselect||'".
		result.append(text.substring(pos + offset, k));
		result.append("'" + concatChar);
		result.append(sqlValue);
		result.append(concatChar);
		result.append("'\"");
		return result.toString();
	}

    private String getConcatChar()
    {
    	return "||";
    }

	/**
	 * Looks up the column's MAXTYPE in the QUERY metadata. For quoted types it wraps the value in
	 * single quotes, or writes the literal null when the value is null. Other types are returned
	 * as given.
	 */
	private String formatValue(String value, String column, String table)
	    throws Exception
	{
		Map tables = util.getObjectMeta(table, false, true, false, true, true, true, false);
		Map tableMeta = (Map)tables.get(table);
		Map colsMeta = (Map)tableMeta.get("$ATTRIBUTES");
		Map maxCols = (Map)colsMeta.get("$MAXATTRIBUTES");
		Map colMeta = (Map)maxCols.get(column);

		String maxType = colMeta.get("MAXTYPE").toString();
		if(util.useQuotes(maxType))
		{
			if(value != null)
				value = "'" + value + "'";
			else
				value = "null";
		}
		
		return value;
	}

	/**
	 * Builds "(select queryid from query where key1 = v1 and key2 = v2)" from the key values of
	 * the QUERY row with this queryid.
	 */
	private String getSQLValueForId(final String queryId) throws Exception
	{
		if(internalCache == null)
			internalCache = new HashMap();
		if(internalCache.containsKey(queryId))
		{
			return internalCache.get(queryId).toString();
		} else {
			StringBuffer buf = new StringBuffer("(select queryid from " + "query ");
			
			TreeMap queryKeys = getKeyColumns("QUERY");
			TreeMap queryData = util.getData("QUERY", null, "queryid = " + queryId);
			
			StringBuffer where = new StringBuffer("where ");
			if(queryData.isEmpty())
			{			
				System.out.println("WARNING: No record found for [SCTEMPLATE.QUERYID] using value [" + queryId + "] in table [QUERY]");
				// A missing QUERY row yields the literal '0' and is not cached, so a later call
				// queries again.
				return "'0'";
			}
			
			Map data = (Map)queryData.get(queryData.firstKey());
			int keyCount = 0;
			
			for(String keyName : (Set<String>)queryKeys.keySet())
			{
				String keyColumn = (String)queryKeys.get(keyName);
				if(keyCount > 0)
					where.append(" and ");
				
				where.append(keyColumn.toLowerCase() + " = " + formatValue((String)data.get(keyColumn), keyColumn, "QUERY"));
				keyCount++;
			}
			
			buf.append(where);
			buf.append(")");
	
			internalCache.put(queryId, buf);
			
			return buf.toString();
		}
	}

	/**
	 * With dbOut 2, every statement is sent to the presentation cache, and only inserts are also
	 * returned.
	 */
	public ArrayList insertRow(final Element xml, final String site, final String org) throws Exception
	{
		final ArrayList insertStatements = super.insertRow(xml, site, org);
		final ArrayList out = new ArrayList();
		
		String statement;
		
		for(int i = 0; i < insertStatements.size(); i++)
		{
			statement = fixQuotes((String)insertStatements.get(i));
			
			if(util.dbOut == 2)
			{
				cachePresentation(statement);
				if(isInsert(statement))
					out.add(i, statement);
			}
			else
				out.add(i, statement);
		}
		return out;
	}
    /**
     * Statements that start with neither insert nor update are ignored.
     */
    private void cachePresentation(final String statement)
    {
		if(isInsert(statement))
		{
			cacheFromInsert(statement);
		} else if(isUpdate(statement))
			cacheFromUpdate(statement);
    }

	private boolean isInsert(final String statement)
	{
		return statement.toLowerCase().trim().indexOf("insert") == 0;
	}

    private boolean isUpdate(final String statement)
    {
		return statement.toLowerCase().trim().indexOf("update") == 0;
	}

	/**
	 * Expects "insert ... (cols) values (vals)" and records the NAME and PRESENTATION values. It
	 * throws if either column is absent.
	 */
	private void cacheFromInsert(final String statement)
    {
    	
    	if(!isInsert(statement))
    		throw new IllegalArgumentException("Invalid insert statement ["+statement+"]");
    	
    	final String[] parsedPieces = parseInsertStatement(statement);
    	
    	final String[] columns = parsedPieces[0].split(",");
    	final String[] values = splitOutsideQuotes(parsedPieces[1]);

    	int iName = -1;
    	int iPresentation = -1;
    	
    	for(int i = 0; i < columns.length; i++)
    	{
        	if(iName != -1 && iPresentation != -1)
        		break;

        	
        	columns[i] = columns[i].trim();
    		
        	if(columns[i].equalsIgnoreCase("NAME"))
        		iName = i;
        	else if(columns[i].equalsIgnoreCase("PRESENTATION"))
        		iPresentation = i;
    	}
    	
		if(iName != -1 && iPresentation != -1)
		{
			final String presentation = values[iPresentation].trim();
			final String name = values[iName].trim();
			// Both values are assumed to be quoted literals; the first and last characters are
			// dropped.
			presentations.put(name.substring(1, name.length()-1), presentation.substring(1,presentation.length()-1));
		}
		else
			throw new IllegalArgumentException("Invalid statement for SCTEMPLATE ["+statement+"]");
    }
    
    /**
     * The non-greedy first match gives the column list. The second match's position marks the
     * start of the value list, which runs to the last ')' so that parentheses inside values are
     * kept.
     */
    private String[] parseInsertStatement(final String statement)
    {
    	final Pattern pattern = Pattern.compile("\\((.*?)\\)");
    	final Matcher matcher = pattern.matcher(statement);
    	
    	final String[] parsedStatement = new String[] {"", ""};
    	
    	if(matcher.find())
    	{
    		final String group = matcher.group();
    		parsedStatement[0] = group.substring(1,group.length()-1);
    	}
    	if(matcher.find())
    	{
    		final int close = statement.lastIndexOf(')');
    		if(close > matcher.start())
    			parsedStatement[1] = statement.substring(matcher.start() + 1, close);
    	}
    	
    	return parsedStatement;
    }

    /**
     * Splits on commas that are outside single quotes and outside parentheses. For example, 'a,b',
     * (1,2), 3 gives three pieces. A doubled '' toggles twice and so stays balanced. An empty
     * input yields one empty piece.
     */
    private static String[] splitOutsideQuotes(final String s)
    {
    	final ArrayList parts = new ArrayList();
    	boolean quoted = false;
    	int depth = 0;
    	int from = 0;
    	for(int i = 0; i < s.length(); i++)
    	{
    		final char c = s.charAt(i);
    		if(c == '\'')
    			quoted = !quoted;
    		else if(!quoted && c == '(')
    			depth++;
    		else if(!quoted && c == ')')
    			depth--;
    		else if(!quoted && depth == 0 && c == ',')
    		{
    			parts.add(s.substring(from, i));
    			from = i + 1;
    		}
    	}
    	parts.add(s.substring(from));
    	return (String[])parts.toArray(new String[parts.size()]);
    }

	private void cacheFromUpdate(final String statement)
	{
		final String[] parsedPieces = parseUpdateStatement(statement);

		final String name = parsedPieces[1];
		final String snippet = parsedPieces[0];

		// a chunk adds to the presentation cached at its insert; a plain set, of a template not inserted in this run, holds all of it
		final String currentPresentation = statement.indexOf("presentation = '") < 0 ? (String)presentations.get(name) : "";
		
		presentations.put(name, currentPresentation+snippet.substring(1, snippet.length()-1));
	}
    
    /**
     * Returns the quoted text from the first quote after "presentation = " up to " Where", and the
     * name found after "name = '". The name's closing quote is dropped on the assumption that it
     * ends the statement.
     */
    private String[] parseUpdateStatement(final String statement)
    {
    	final int start = statement.indexOf("'", statement.indexOf("presentation = "));
    	final int end = statement.indexOf(" Where", start);
    	return new String[] {statement.substring(start, end), statement.substring(statement.indexOf("name = '", end)+8, statement.length()-1)};
    }

    /**
     * Replaces each embedded subselect with the queryid it returns from the live database; a null
     * statement becomes "" and text without queryid=" is returned unchanged.
     */
    private String fixQuotes(final String statement) throws Exception
	{
		if(statement == null)
			return "";
		final StringBuffer out = new StringBuffer();
		int k = 0;
		int i = statement.indexOf("queryid=\"");
		int j = -1;
		
		while(i >= 0){
		    k = i + 9;
		    out.append(statement.substring(j + 1, k));
		    // For a piece like queryid="''||(select ...)||''", the search starts 4 characters past
		    // the opening quotes, skipping the first ||, and finds the || after the subselect.
		    // Because the index is relative, k is added and 7 more gives that || plus 3, which is
		    // the second quote.
		    j = statement.substring(k + 4).indexOf(getConcatChar()) + k;
		    if(j < k)
		    	throw new IllegalArgumentException("Statement MUST HAVE the concat character before end [" + statement + "].");
		    j += 7;
		    	
		    // The piece runs from after queryid=" through the first closing quote, so copying
		    // resumes at j + 1 with the final quote and the double quote.
		    out.append(getQueryID(statement.substring(k, j)));
		    i = statement.indexOf("queryid=\"", j + 1);
		}
		
		out.append(statement.substring(j + 1));
		return out.toString();
	}

	private String getQueryID(final String queryIDPiece)
	    throws Exception
	{
		// Takes the text between ||( and )|| and turns doubled quotes back into single ones, so
		// the subselect can run.
		String query = queryIDPiece.substring(queryIDPiece.indexOf("||(") + 3, queryIDPiece.indexOf(")||")).replaceAll("''", "'");
		Statement state = null;
		ResultSet rs = null;
		
		try
		{
			state = util.createStatement();
			
			rs =  state.executeQuery(query);
			
			if(rs.next())
				return rs.getString("queryid");
		}
		finally
		{
			if(rs != null){
				rs.close();
				rs = null;
			}
			if(state != null){
				state.close();
				state = null;
			}
		}
		// When there is no row, a warning is printed and "0" is used as the id.
		System.out.println("WARN: No value found for query [" + query + "]");
		return "0";
	}

	/**
	 * With dbOut 2, every update goes only into the presentation cache and an empty list is
	 * returned.
	 */
	public ArrayList updateRow(final Element keys, final HashMap changes, final String tablename, final String whereClause) throws Exception
	{
		final ArrayList updateStatements = super.updateRow(keys, changes, tablename, whereClause);
		final ArrayList out = new ArrayList();
		
		for(int i = 0; i < updateStatements.size(); i++)
		{
			String statement = (String)updateStatements.get(i);
			statement = fixQuotes(statement);
			if(util.dbOut != 2)
				out.add(i, statement);
			else
				cachePresentation(statement);
		}
		
		return out;
	}

	/**
	 * Returns an empty string when length is zero or negative.
	 */
	private static String getSpaces(int length)
	{
		final StringBuffer buf = new StringBuffer();
		for(int i=0;i<length; i++)
			buf.append(" ");
		return buf.toString();
	}

	/**
	 * Appends s up to its queryid=", pads with spaces, then appends the rest. For example, a
	 * buffer length of 4030 gives 30 - 50 = -20. A 40-character rest gives 49. That adds 69
	 * spaces.
	 */
	private void safetyAppend(final StringBuffer originalBuf, final String s){
	    int i = s.indexOf("queryid=\"");
		if(i < 0)
			i = s.length();
		originalBuf.append(s.substring(0, i));
		int remainder = (originalBuf.length() % 2000)-50;
		int newSegmentLength = (s.length() - i) + 9;
		if(remainder < newSegmentLength)
		{
			String filler = getSpaces(newSegmentLength - remainder);
			originalBuf.append(filler);
		}
		
		originalBuf.append(s.substring(i));
	}

	/**
	 * Splits the value into append updates, keeping each queryid="'||...||'" expression whole in
	 * one update of its own. The text between those expressions goes through getSubChunkUpdates.
	 */
	protected ArrayList getChunkUpdates(Element keys, String column, String val, int chunkSize, int offset)
			throws Exception {

		final ArrayList out = new ArrayList();
		if(val == null || tbname == null || column == null)
			return out;
		
		// The loop bound comes from val, while the scan runs over temp, the part of val after
		// offset.
		final int last = val.length()-chunkSize;
		final String temp = val.substring(offset);
		
		String toCompare = column.toLowerCase();
		// When dbIn is 2, the column is cast to varchar and joined with + instead of ||.
		if(dbIn == 2)
			toCompare = "cast("+toCompare+" as varchar)";
		
		int lastCutoff = 0;
		int start = 0;
		String concatChar = getConcatChar();
		
		while(start < last)
		{
            final int queryStart = temp.indexOf("queryid=\"'" + concatChar, start);
            
            //If we get to here, there are no more queryid's that we need to worry about
            //Lets break out and proceed with chunking
            if(queryStart < 0)
            {
        		//Add whatever is left after the last queryid
        		ArrayList chunks = getSubChunkUpdates(keys, column, temp.substring(lastCutoff), chunkSize);
        		out.addAll(chunks);

                break;
            }
			
            // 12 is the length of queryid="'||, so the search finds the || that closes the
            // subselect. The +4 then skips ||'" to just past the expression.
            start = temp.indexOf(concatChar, queryStart + 12);
            
            //If we get to here, something is whack with this update statement
            //Lets break out and throw an exception
            if(start < 0)
                throw new IllegalArgumentException("Invalid Statement: [" + temp + "]");
            start += 4;

            //We're good so far, meaning we need to do a few things.
            //First, lets add whatever we have before the queryid
            
            final ArrayList chunks = getSubChunkUpdates(keys, column, temp.substring(lastCutoff, queryStart), chunkSize);
            out.addAll(chunks);
            
            //Now lets add this specialized section
            final String savePoint = temp.substring(queryStart, start);
    		// savePoint goes through singleToDoubleQuotes here, which produces the doubled-quote
    		// form that fixQuotes parses.
    		out.add("Update " + tbname.toLowerCase() + " Set " + column.toLowerCase() + " = " + toCompare + " " + (dbIn == 2 ? "+": "||") + " '" + util.singleToDoubleQuotes(savePoint) + "' Where " + getWhereClause(keys, false, null, null));
    		
    		//now that we added that, we are ready for the next round
    		lastCutoff = start;
		}

		return out;
	}
	
	/**
	 * Emits one append update per chunkSize slice. For example, 5000 characters with chunkSize
	 * 2000 gives slices 0-2000, 2000-4000 and 4000-5000. An empty value gives none.
	 */
	private ArrayList getSubChunkUpdates(Element keys, String column, String value, int chunkSize) throws Exception
	{
		ArrayList out = new ArrayList();
		if(value == null || tbname == null || column == null)
			return out;
		
		int k = 0;
		int length = value.length();
		int newlength = length;
		
		String toCompare = column.toLowerCase();
		if(dbIn == 2)
			toCompare = "cast("+toCompare+" as varchar)";
		
		while(k < length)
		{
			String temp = null;
			// newlength counts the characters still unsliced, so the final, shorter slice takes
			// everything from k onward.
			if(newlength < chunkSize)
			{
				temp = value.substring(k);
			} else {
				temp = value.substring(k, k+chunkSize);
			}
			          
			out.add("Update " + tbname.toLowerCase() + " Set " + column.toLowerCase() + " = " + toCompare + " " + (dbIn == 2 ? "+": "||") + " '" + util.singleToDoubleQuotes(temp) + "' Where " + getWhereClause(keys, false, null, null));
			newlength = newlength - chunkSize;
			k+=chunkSize;
		}
		
		return out;
	}
}
