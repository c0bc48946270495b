/*
 * Collects the userid and password value of each MAXUSER insert into a static sorted cache, which
 * ISContentLoader later drains with hasNextPair and removeNextPair to set passwords. insertRow
 * passes every statement from the parent through cacheStatement, and any statement without USERID
 * and PASSWORD columns raises IllegalArgumentException. The cache is shared by all instances and
 * keeps its entries until they are removed.
 */
package psdi.script.industrysolution.content;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jdom.Element;
import org.jdom.Namespace;

import psdi.configure.Util;

public class ISDataElementMAXUSER extends ISDataElement {
/**
 * Keyed by the userid text as it appears in the SQL, quotes included; a repeated userid overwrites
 * the earlier password.
 */
private static TreeMap cache = new TreeMap();
	
	public ISDataElementMAXUSER(){
		super();
	}
	
	public ISDataElementMAXUSER(String tag, Namespace ns){
		super(tag, ns);
	}
	
	public ISDataElementMAXUSER(String name){
		super(name);
	}
	
	public ISDataElementMAXUSER(String tag, String att1) {
		super(tag, att1);
	}
	
	public ISDataElementMAXUSER(String tag, String att1, String att2) {
		super(tag, att1, att2);
	}
	
	public ISDataElementMAXUSER(String strTableName, TreeMap tblTableMeta,
			TreeMap tblColumnMeta, TreeMap tblIndexMeta, TreeMap tblColumnIndexMeta, TreeMap tblForeignKeyMeta,
			File fileMetaDataCSVSchema, Util util) throws Exception{
		super(strTableName, tblTableMeta, tblColumnMeta, tblIndexMeta, tblColumnIndexMeta, tblForeignKeyMeta,
				fileMetaDataCSVSchema, util);
	}
	
	/**
	 * Removes and returns the pair with the smallest userid. On an empty cache firstKey throws
	 * NoSuchElementException, so hasNextPair must be checked first.
	 */
	public static String[] removeNextPair(){
		String userid = cache.firstKey().toString();
		String password = cache.get(userid).toString();
		cache.remove(userid);
		return new String[]{userid, password};
	}

	public static boolean hasNextPair(){
		return !cache.isEmpty();
	}
	

	@Override
	public ArrayList insertRow(Element t, String siteId, String orgId) throws Exception {
		ArrayList ret = super.insertRow(t, siteId, orgId);
		ArrayList monitors = new ArrayList();
		Iterator it = ret.iterator();
		while (it.hasNext()){
			String sql = (String)it.next();
			monitors.add(cacheStatement(sql));
		}
		return monitors;
	}

	// Caches the userid/password pair of an insert; on output database 2 the password value is replaced by a placeholder
	private String cacheStatement(String sql) {
		String[] split = parseStatement(sql);
		String[] cols = split[0].split(",");
		String[] vals = split[1].split(",");
		int index_userid = -1, index_password = -1, i = 0;
		while (i<cols.length && (index_userid == -1 || index_password == -1)){
			cols[i] = cols[i].trim();
			if (cols[i].equalsIgnoreCase("USERID"))
				index_userid = i;
			else if (cols[i].equalsIgnoreCase("PASSWORD"))
				index_password = i;
			i++;
		}
		if (index_userid != -1 && index_password != -1){
			String userid = vals[index_userid].trim();
			String pass = vals[index_password].trim();
			// Quotes are stripped, so 'AB12' is cached as AB12.
			pass = pass.replaceAll("'", "");
			cache.put(userid, pass);
			// When dbOut is 2, the first occurrence of the password literal in the statement is
			// swapped for a fixed varbinary cast.
			if (util.dbOut == 2) return sql.replaceFirst(Pattern.quote(vals[index_password].trim()), "cast('ABC' as varbinary)");
			else return sql;
		}else
			throw new IllegalArgumentException("Invalid statement for MAXUSER ["+sql+"]");
	}

	/**
	 * Returns the contents of the first two parenthesized groups. For example, Insert Into maxuser
	 * (userid,password) Values ('U','AB') gives userid,password and 'U','AB'; a missing group
	 * stays "".
	 */
	private String[] parseStatement(String sql) {
		String pattern = "\\((.*?)\\)";
		Pattern p = Pattern.compile(pattern);
		Matcher m = p.matcher(sql);
		String[] ret = {"",""};
		if (m.find()){
			String match = m.group();
			ret[0] = match.substring(1, match.length()-1);
		}
		if (m.find()){
			String match = m.group();
			ret[1] = match.substring(1, match.length()-1);
		}
		return ret;
	}

}
