package psdi.script.industrysolution.content;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.TreeSet;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

import psdi.configure.CommonShell;
import psdi.configure.ScriptReader;
import psdi.configure.TableElement;
import psdi.configure.UpgConstants;
import psdi.configure.Util;

/**
 * Compares the content data of two databases and writes the differences
 * to an XML document.
 */
public class ISContentGenerator extends CommonShell implements UpgConstants
{


	// TABLES FROM SYSTEM DATA THAT ARE NOT COMPARED
	public static final String[] PLUSSYSDATATABLES = { "ACTIONSCFG",
														"DUMMY_TABLE",
														"FACONFIG",
														"INBXCONFIG",
														"LAYOUT",
														"MAXSESSION",
														"SCCONFIG",
														"SKSCHEDULER",
														"TASKSCHEDULER",
														"MAXSESSION",
														"LOGINTRACKING",
														"RESULTSETCOLS",
														"KPIGCONFIG",
														"RSCONFIG"};

	// TABLES THAT REQUIRES TO BE PROCESSED LAST
	public static final String[] PLUSLASTTABLES = { "SCTEMPLATE", "MAXGROUP", "LONGDESCRIPTION" };

	// drivers
    Driver driverOld = null;
    Driver driverNew = null;

	String inFileNameDefault = "UpgCodes.xml";

	File inputFile = null;

    // connections
    Connection cOld = null;
    Connection cNew = null;

    Util uOld = null;
    Util uNew = null;

    TreeMap oldTables = null;
    TreeMap newTables = null;

	Element docElement = null;
	Document metaDoc = null;

    String calloutSubdir = null;

	String outdir = null;

	String outFileNameDefault = "ISContentDoc.xml";

	String langCode = "en";

    private Set warningTables = new TreeSet();

    /**
	 * Constructor
	 */
    public ISContentGenerator()
    {
		super();
		setXmlOut(true);
	}


	/**
	 * process the compare
	 * @throws Exception
	 */
	public void process() throws Exception
	{
        // get the metadata
        getMetadata();

		// build the docElement
		docElement = new Element("document");
		// build the Document
		metaDoc = new Document(docElement);
		docElement.setAttribute(new Attribute("docid","ISContentGenerator"));

		// add the max upgrade versions of both databases
		String oldMaxID = uOld.getMaxUpgVersion();
		if (oldMaxID == null) {
			oldMaxID = "";
		}
		String newMaxID = uNew.getMaxUpgVersion();
		if (newMaxID == null) {
			newMaxID = "";
		}
		docElement.setAttribute(new Attribute("newmaxupg",newMaxID));
		docElement.setAttribute(new Attribute("oldmaxupg",oldMaxID));


		// build and write the document even if the compare fails
		try {
			// compare the content data
			compareData();
		}
		catch (Exception e) {
			// write the file
			writeOutputFile();

			throw e;
		}

		// write the file
		writeOutputFile();
	}

	/**
	 * write the output file
	 * @exception Exception
	 */
	public void writeOutputFile() throws Exception
	{
        showMsg("Writing output file " + outputFile.getPath());
		XMLOutputter outputter = new XMLOutputter();
		outputter.output(metaDoc,out);
	}

    /**
     * override of CommonShell.showMsg()
     * @param s String
     */
    @Override
    public void showMsg(String s)
    {
		System.out.println(s);
    }

    /**
	 * getMetadata
	 * @throws Exception
	 */
	public void getMetadata()
			throws Exception
	{
        showMsg("Load metadata");

		// get the table metadata for old
		oldTables = uOld.getObjectMeta(null, false, false, false, true, true, true, false);
		// get the table metadata for new
		newTables = uNew.getObjectMeta(null, false, false, false, true, true, true, false);

	}

	/*****************************************************************************
	 * Beginning of compareTableMeta()
	 * @throws Exception
	 ****************************************************************************/
    public void compareTableMeta() throws Exception
    {
        showMsg("Compare table data");
        // iterate thru newTables and compare tables in both sets
        Iterator iter = newTables.keySet().iterator();
        while (iter.hasNext())
        {
            String tbName = (String)iter.next();
            // get the appropriate HashMap from each set
            HashMap newHM = (HashMap)newTables.get(tbName);
            HashMap oldHM = (HashMap)oldTables.get(tbName);
            // get the compare element
            TableElement e = new TableElement(tbName, newHM, oldHM);
            if (e.getAttributeValue("status").equals("OLDANDNEW"))
            {
                /**
                 * If the compare has any attribute elements then the
                 * table's metadata has changed. If it has no attribute
                 * elements then it is unchanged as far as we are concerned,
                 * so we can ignore the entire table.
                 */
                List attrs = e.getChildren("ATTRIBUTE");
                Element columns = e.getChild("COLUMNS");
                List cols = new ArrayList();
                if (columns != null)
                    cols = columns.getChildren("COLUMN");
                if (!attrs.isEmpty() || !cols.isEmpty())
                {
                    // add to the document
                    docElement.addContent(e);
                }
            }
            else
            {
                // the table is either OLDONLY or NEWONLY
                docElement.addContent(e);
            }
        }
        // Now we iterate thru the oldTables HashMap
        iter = oldTables.keySet().iterator();
        while (iter.hasNext())
        {
            String tbName = (String)iter.next();
            // get the appropriate HashMap from each set
            HashMap newHM = (HashMap)newTables.get(tbName);
            HashMap oldHM = (HashMap)oldTables.get(tbName);
            // tables also present in newTables were handled above
            if (newHM != null && !newHM.isEmpty())
                continue;
            // get the compare element
            TableElement e = new TableElement(tbName, newHM, oldHM);
            // the table is presumably OLDONLY
            docElement.addContent(e);
        }
				// list columns in upgcodes.xml in document regardless of
				// whether or not they're really there
				copyTableAndColumnCodes();
    }

		/**
		 * copyTableAndColumnCodes
		 * take any attributes from the upgcodes.xml input file
		 * that explain specific upgrade codes
		 * attributes in the input file without corresponding
		 * attribute elements in the docElement Document
		 * get put in the docElement Document
		 * @exception Exception
		 */
		private void copyTableAndColumnCodes() throws Exception
		{
				if (inputFile == null || !inputFile.exists())
				{
						return;
				}
                showMsg("Reading input file " + inputFile.getPath());
				Element inputDoc = openXML(calloutSubdir, inputFile);
				// if the input file is empty
				// it's not an error
				List inputTables = new LinkedList();
				if (inputDoc != null)
				{
						inputTables = inputDoc.getChildren("TABLE");
						if (inputTables == null)
						{
								return;
						}
				}
				// iterate through the document tables
				List docTables = docElement.getChildren("TABLE");
				Iterator di = docTables.iterator();
				while (di.hasNext()) {
						Element docTable = (Element) di.next();
						Element inputTable =
								getListTable(inputTables, docTable.getAttributeValue("tbname"));
						// if the table is not there
						// go on for now
						if (inputTable == null)
						{
								continue;
						}
						// fill in the description as well
            // because that's not compared separately
            Iterator attrI = inputTable.getAttributes().iterator();
            while (attrI.hasNext()) {
							Attribute attr = (Attribute) attrI.next();
							if (attr.getName().equals("tbname"))
							{
									continue;
							}
							docTable.setAttribute(attr.getName(),attr.getValue());
						}

						// get the columns containers
            Element docColsE = docTable.getChild("COLUMNS");
            List docCols = new LinkedList();
            if (docColsE != null)
            {
                docCols = docColsE.getChildren("COLUMN");
            }
            Element inputColsE = inputTable.getChild("COLUMNS");
            List inputCols = new LinkedList();
            if (inputColsE != null)
            {
                inputCols = inputColsE.getChildren("COLUMN");
            }

						// now iterate thru the docCols
						Iterator docColIter = docCols.iterator();
						while (docColIter.hasNext())
						{
								Element docCol = (Element) docColIter.next();
								Element inputCol = getListColumn
										(inputCols, docCol.getAttributeValue("name"));
								// if the column is not there
								// go on for now
            if (inputCol == null)
								{
										continue;
								}
								// fill in the description as well
                // because that's not compared separately
                attrI = inputCol.getAttributes().iterator();
                while (attrI.hasNext()) {
									Attribute attr = (Attribute) attrI.next();
									if (attr.getName().equals("tbname") ||
												attr.getName().equals("name"))
									{
											continue;
									}
									docCol.setAttribute(attr.getName(),attr.getValue());
								}

								List inputAttrs = inputCol.getChildren("ATTRIBUTE");
								List docAttrs = docCol.getChildren("ATTRIBUTE");

								Iterator inputAttrItr = inputAttrs.iterator();
								while (inputAttrItr.hasNext())
								{
										Element inputAttr = (Element) inputAttrItr.next();
										String attrName = inputAttr.getAttributeValue("name").toUpperCase();
										String newVal = inputAttr.getAttributeValue("new");
										// look for an attribute with the same name
										Element newDocAttr = null;
										for (Object o : docAttrs)
										{
												Element a = (Element) o;
												if (attrName.equals(a.getAttributeValue("name")))
												{
														newDocAttr = a;
														break;
												}
										}
										if(newDocAttr != null)
										{
												// we just replace the value of new
												newDocAttr.setAttribute("new",newVal);
										}
										else
										{
												// no such attribute yet
												Element docAttr =
														new Element("ATTRIBUTE");
												docAttr.setAttribute("name",attrName);
												docAttr.setAttribute("new",newVal);
												// add it to the column tree
												docAttrs.add(docAttr);
										}
								}
						}
				}
		}

		private HashMap getIndex(TreeMap tables, String tName, TreeMap columns)
				throws Exception
		{
				Iterator i = tables.keySet().iterator();
				while (i.hasNext())
				{
						String tID = (String) i.next();
						HashMap table = (HashMap) tables.get(tID);
						if (((String)table.get("TBNAME")).equals(tName) &&
								sameKeys((TreeMap)table.get("$MAXSYSKEYS"), columns))
						{
								return table;
						}
				}
				return null;
		}

		private boolean sameKeys(TreeMap cols1, TreeMap cols2) throws Exception
		{
				if (cols1.size() != cols2.size())
				{
						return false;
				}
				Iterator i1 = cols1.keySet().iterator();
				Iterator i2 = cols2.keySet().iterator();
				boolean theSame = true;
				HashMap col1 = null;
				HashMap col2 = null;
				while (i1.hasNext() && theSame)
				{
						col1 = (HashMap) cols1.get((String) i1.next());
						col2 = (HashMap) cols2.get((String) i2.next());
						theSame = ((String)col2.get("COLSEQ")).equals
								((String)col1.get("COLSEQ"));
						theSame = theSame &&
								((String)col2.get("COLNAME")).equals
								((String)col1.get("COLNAME"));
				}
				return theSame;
		}

    /**
     * compareData
     */
    public void compareData() throws Exception
    {
        showMsg("Compare Content data");
        warningTables.clear();
        long starttime = System.currentTimeMillis();
        // iterate thru newTables and compare tables in both sets
        Iterator iter = newTables.keySet().iterator();
        while (iter.hasNext())
        {
            String tbName = (String)iter.next();
            // if table is persistent
            // and is not system table
            // and is not empty
            if (((String)((HashMap)newTables.get(tbName)).get("PERSISTENT")).equals(sYes) &&
                    !isSystemTable(tbName) &&
                    !uNew.tableIsEmpty(tbName))
            {
                // if not a "special" table
                if (!isLastTables(tbName))
                {
                    System.out.println("Comparing table [" + tbName + "]");
                    long ts = System.currentTimeMillis();
                    executeCompareData(tbName);
                    long te = System.currentTimeMillis();
                    System.out.println("Compared in " + formatTime((te-ts)/1000));
                }
            }
        }
        // compare the lastTable
        for (int i=0; i<PLUSLASTTABLES.length; i++)
        {
        	System.out.println("Comparing table [" + PLUSLASTTABLES[i] + "]");
            long ts = System.currentTimeMillis();
        	executeCompareData(PLUSLASTTABLES[i]);
            long te = System.currentTimeMillis();
            System.out.println("Compared in " + formatTime((te-ts)/1000));
        }

        long stoptime = System.currentTimeMillis();
        System.out.println("Comparation time: " + formatTime((stoptime-starttime)/1000));

        // warn about tables whose primary key colseqs are based on a sequence field
        if (!warningTables.isEmpty()) {
            System.out.println("[WARNING] Some of generated tables have their primarycolseq's based on a sequence field.");
            System.out.println("\t Please make sure you don't have to add the appropriate alternate key in file alternatekey.properties");
            System.out.println("\t Tables identified: ");
            iter = warningTables.iterator();
            while (iter.hasNext()) {
                System.out.println("\t\t - " + iter.next());
            }
        }
    }

    private String formatTime(long seconds)
    {
        int m = (int)(seconds/60)%60;
        String M;
        if (m > 9) M = m + "";
        else M = "0" + m;

        int h = (int)seconds/3600;
        String H;
        if (h > 9) H = h + "";
        else H = "0" + h;

        long s = (seconds%60);
        String S;
        if (s > 9) S = s + "";
        else S = "0" + s;

        return H + ":" + M + ":" + S;
    }

    /**
	 * executeCompareData
	 * @param tbName String
	 * @throws Exception
	 */
    private void executeCompareData(String tbName) throws SQLException, Exception, NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException
    {
        // get the metadata for both tables
        TreeMap newMetaData = uNew.getAttributeMeta(tbName, false, false, true, false, false, null);
        TreeMap oldMetaData = uOld.getAttributeMeta(tbName, false, false, true, false, false, null);
        // get the table column key columns
        TreeMap TbKeyCols = getKeyColumns(tbName);
        // get new table data
        TreeMap newData = new TreeMap();
        TreeMap maxAttr = (TreeMap)newMetaData.get("$MAXATTRIBUTES");

		    if (!maxAttr.isEmpty()) {
            String sql = uNew.buildSelectStatement(tbName, maxAttr, true, false);
            newData = getData(maxAttr, TbKeyCols, sql, cNew);
        }
        // get old table data
        TreeMap oldData = new TreeMap();
        maxAttr = (TreeMap)oldMetaData.get("$MAXATTRIBUTES");
        if (!maxAttr.isEmpty()) {
            String sql = uOld.buildSelectStatement(tbName, maxAttr, true, false);
            oldData = getData(maxAttr, TbKeyCols, sql, cOld);
        }
        // build an element for compare
        // check to see if table has custom class to handle exceptions
        // format will be ISDataElement + tbname: ISDataElementMAXAPPS, ISDataElementMAXSEQ, etc.
        ISDataElement e = null;
        try {
            Class cl = Class.forName("psdi.script.industrysolution.content.ISDataElement" + tbName);
            Constructor ct = cl.getConstructor(new Class[] { Class.forName("java.lang.String"),
                                                             Class.forName("java.util.TreeMap"),
                                                             Class.forName("java.util.TreeMap"),
                                                             Class.forName("java.util.TreeMap"),
                                                             Class.forName("java.util.TreeMap"),
                                                             Class.forName("java.util.TreeMap"),
                                                             Class.forName("java.io.File"),
                                                             Class.forName("psdi.configure.Util")});
            e = (ISDataElement)ct.newInstance(new Object[] {tbName, newMetaData, oldMetaData, newData, oldData, TbKeyCols, inputFile, uNew});
        }
        catch (ClassNotFoundException ex) {
            // if no custom class available - make the default action
            // create the base class
            e = new ISDataElement(tbName, newMetaData, oldMetaData, newData, oldData, TbKeyCols, inputFile, uNew);
        }
        if (!e.getChildren("KEY").isEmpty()) {
            docElement.addContent(e);
            // check whether to issue a warning
            if (ISContentAlternateKey.needsForAlternateKey(tbName, uOld)) {
                if (!ISContentAlternateKey.hasAlternateKey(tbName)) {
                    warningTables.add(tbName.toUpperCase());
                }
            }
        }
    }

    /**
	 * getData
	 * @param metaData TreeMap
	 * @param TbKeyCols TreeMap
	 * @param sql String
	 * @param conn Connection
	 * @return TreeMap
	 * @throws Exception
	 */
    public TreeMap getData(TreeMap metaData, TreeMap TbKeyCols, String sql, Connection conn) throws Exception
    {
        // the TreeMap for storing the data
        TreeMap data = new TreeMap();
        Statement stmt = null;
        ResultSet rs = null;
        try {
            stmt = conn.createStatement();
            // get the resultset
            rs = stmt.executeQuery(sql);
            // iterate thru the rs and process the returned tables
            while (rs.next()) {
                // key for TreeMap
                String key = "";
                // HashMap for storing the data
                HashMap rowData = new HashMap();
                // iterate thru metaData and get the the column rs value
                Iterator mdIter = metaData.keySet().iterator();
                while (mdIter.hasNext()) {
                    String table_id = (String)mdIter.next();
                    HashMap aHash = (HashMap)metaData.get(table_id);
                    // non-persistent attributes have no column in the select
                    if ("0".equals(aHash.get("PERSISTENT")))
                        continue;
                    String cn = (String)aHash.get("COLUMNNAME");
                    String value = rs.getString(cn);
                    String type = (String)aHash.get("MAXTYPE");
                    // special CLOB handling
                    if(type.equals("CLOB"))
                    {
                        Clob clob = rs.getClob(cn);
                        if (clob != null)
                        {
                            int len=(int)clob.length();
                            value=clob.getSubString (1, len);
                        }
                    }
                    // don't want a decimal point on dates
                    if(type.equals("DATETIME") || type.equals("DATE"))
                    {
                        value=getLeading(value,".");
                    }
                    // wrap CRYPTO and CRYPTOX values in apostrophes
                    if(type.equals("CRYPTO") || type.equals("CRYPTOX"))
                    {
                        value = (value != null ? "'" + value + "'" : value);
                    }

                    rowData.put(cn, value);
                }
                // store the row data into data HashMap
                // The key should be derived from the concat of the report primary key
                int index = 0;
                Iterator tbKIter = TbKeyCols.keySet().iterator();
                while (tbKIter.hasNext()) {
                    String uCol = (String)tbKIter.next();
                    String col = (String)TbKeyCols.get(uCol);
                    if (index > 0)
                        key += "|";
                    key += (String)rowData.get(col);
                    index++;
                }
                data.put(key, rowData);
            }
        }
        finally {
            if (stmt != null)
                stmt.close();
        }
        return data;
    }

    /**
     * returns the key columns of a table, an alternate key if one is defined
     */
    private TreeMap getKeyColumns(String tableName) throws Exception
    {
        // check first whether there is a key for this table in AlternateKey
        TreeMap altKey = ISContentAlternateKey.getAlternateKey(tableName);
        if (altKey != null) {
            return altKey;
        }
        // otherwise - go by the general rule
        HashMap hm = (HashMap)newTables.get(tableName);
        TreeMap attrs = (TreeMap)hm.get("$ATTRIBUTES");
        TreeMap maxAttr = (TreeMap)attrs.get("$MAXATTRIBUTES");

        String unique = null;
        unique = (String)hm.get("UNIQUECOLUMNNAME");
        if (unique != null && !unique.equals("")) {
            uNew.nativeIndexExistsForColumns(tableName, new Object[] { unique });
        }
        return uNew.getKeyColumns(null, maxAttr, null);
    }

    /**
	 * getListTable
	 * @param tableL List
	 * @param tbn String
	 * @return Element
	 */
	public Element getListTable(List tableL, String tbn)
	{
		// iterate thru the list until we find tbn
		Iterator elements = tableL.iterator();
		while (elements.hasNext())
		{
			Element table = (Element) elements.next();
			if (tbn.equals(table.getAttributeValue("tbname")))
			{
				return table;
			}
		}
		return null;
	}

	/**
	 * getListColumn
	 * @param colL List
	 * @param tbn String column name
	 * @return Element
	 */
	public Element getListColumn(List colL, String tbn)
	{
		// iterate thru the list until we find tbn

        Iterator colItr = colL.iterator();
        while (colItr.hasNext())
		{
				Element hm = (Element) colItr.next();
				if (tbn.equals(hm.getAttributeValue("name")))
				{
						return hm;
				}
		}
        return null;


    }

    /**
     * setup
     * @param h HashMap
     * @throws Exception
     */
    @Override
    public void setup(HashMap h) throws Exception
    {
        boolean haveE = h.containsKey("-e");
        boolean haveW = h.containsKey("-E");
        boolean haveL = h.containsKey("-l");
        boolean haveS = h.containsKey("-L");
        if (!haveE || haveW || haveL || haveS)
        {
            h.put("-l", "");
        }
        String p = getRootDirName();
        // default the properties directory
        if (!h.containsKey("-k") || h.containsKey("-K"))
            h.put("-k", p + "/../../applications/maximo/properties");
        super.setup(h);
        // Oracle DATE datatype contains a time component. The format
        // for a DATE is dd-mon-yy, so we need to change the date format default to include a time component.
        if (util.dbIn==1)
            doSql("ALTER SESSION SET NLS_DATE_FORMAT = 'YYYY-MM-DD HH24:MI:SS'");
        // For SQL Server , the default date format is mon dd yyyy, however we will use the
        // more standard format: yyyy-mm-dd.
        else if (util.dbIn==2)
            doSql("SET DATEFORMAT ymd");
        else if (util.dbIn==3)
        {
        }
    }

    public void setupInstance(HashMap params) throws Exception
    {
        // switch off logging
        // nothing in the logfile is useful here
        log = false;
        // switch on SQL execution
        execute = true;
        String alias1 = null;
        String user1 = null;
        String pass1 = null;
        String pFileOld = null;
        String pFileNew = null;

        // parse params
        Iterator pKeys = params.keySet().iterator();
        while (pKeys.hasNext()) {
            String key = (String)pKeys.next();
            String val = (String)params.get(key);
            // new DB alias
            if (key.equalsIgnoreCase("-a")) {
                if (val.equals(""))
                    throw new Exception("-a parameter was specified but no database alias was provided.");
                alias1 = val;
            }
            // new DB username
            else if (key.equalsIgnoreCase("-u")) {
                if (val.equals(""))
                    throw new Exception("-u parameter was specified but no username was provided.");
                user1 = val;
            }
            // new DB password
            else if (key.equalsIgnoreCase("-p")) {
                if (val.equals(""))
                    throw new Exception("-p parameter was specified but no password was provided.");
                pass1 = val;
            }
            // properties file
            else if (key.equalsIgnoreCase("-f")) {
                if (val.equals(""))
                    throw new Exception("-f parameter was specified but no properties filename was provided.");
                pFileOld = val;
            }
            // directory of propFiles
            else if (key.equalsIgnoreCase("-k")) {
                if (val.equals(""))
                    throw new Exception("-k parameter was specified but no properties directory was provided.");
                pFileNew = val;
            }
        }
        // the current setup becomes the old db
        // setup old driver
        driverOld = driver;
        // setup old connection
        cOld = con;
        // setup Util object for old db
        uOld = util;
        // setup new db - using setup-from-propfile method
        setupFromPropfile(pFileOld, alias1, user1, pass1, getRootDirName(), pFileNew);
        // setup new driver
        driverNew = driver;
        // setup new connection
        cNew = con;
        // setup Util object for new db
        uNew = util;

		// going to need the path
		String path = getRootDirName();

        // this is going to be the same as the path for the output
        calloutSubdir = "content";

		// outputdir
		// only set up here if it was not set already
		if (outdir == null)
		{
				outdir = path + "/classes/psdi/script/industrysolution/" +
						calloutSubdir;
		}

        uOld.setPrintStream(null);
        uNew.setPrintStream(null);
    }
    /**
     * endSetupInstance
     * @param alias String
     * @param pFile String
     * @param params HashMap
     * @throws Exception
     */
    public void endSetupInstance(String alias, String pFile, HashMap params) throws Exception
    {
        String cVersionOld = uOld.getMaxUpgVersion();
        if (cVersionOld == null)
            cVersionOld = "";
        String cVersionNew = uNew.getMaxUpgVersion();
        if (cVersionNew == null)
            cVersionNew= "";
        showMsg("Comparing database versions '" + cVersionOld + "' and '" + cVersionNew + "'");
    }

	/**
	 * create outfile and its streams
	 * @exception Exception
	 */
	public void createOutfile(String fileDirectory, String fileName)
			throws Exception
	{
				File lf = new File(outdir + File.separator + langCode);
				if (!lf.exists()){
					lf.mkdirs();
				}

				outputFile = new File(lf, outFileNameDefault);
				FileOutputStream outFS = new FileOutputStream(outputFile);
				out =
						new PrintStream(outFS, true, "UTF8");
		}

	public Element openXML(String subdir, String fileName)
			throws Exception
	{
			return openXML(subdir, new File(subdir,fileName));
	}

	public Element openXML(String subdir, File f)
			throws Exception
	{
			Element inputDoc = null;
			SAXBuilder builder = null;
			builder = new SAXBuilder(false);
			builder.setFactory(new ISConfigXMLFactory(subdir));
			Document validatedDoc = builder.build(f);
			inputDoc = validatedDoc.getRootElement();
			return inputDoc;
	}

    /**
     * endProcess
     * @throws Exception
     */
    public void endProcess() throws Exception
	{
		super.endProcess(false);

		try {
            // close the new connection
            if (cNew != null)
                cNew.close();
			// deregister the new driver
            if (driverNew != null) {
				DriverManager.deregisterDriver(driverNew);
            }
        }
		catch (SQLException e)
		{
			throw new Exception("couldn't close/deregister new driver");
		}
	}

    public void doSql(Connection c, String s)
            throws Exception
    {
        if (s == null || s.equals(""))
            return;
        Statement stmt = null;
        try {
            stmt = c.createStatement();
            stmt.execute(s);
        }
        catch (SQLException e) {
            System.out.println(s);
            // SQL Server workaround
            // if attempted commit from cmdline with transaction count >0
            // would have failed if different session were doing a lock
            // electing not to ROLLBACK for the same reason
            if (dbIn == 2 && s.equalsIgnoreCase("COMMIT"))
            {
                ResultSet rs = null;
                Statement stmt2 = null;
                try {
                    stmt2 = c.createStatement();
                    rs = stmt2.executeQuery("select @@TRANCOUNT from dummy_table");
                    int nr = 0;
                    if (rs.next())
                        nr = rs.getInt(1);
                    if (nr > 0)
                        throw e;
                }
                catch (Exception innere) {
                    throw e;
                }
                finally {
                    if (rs != null)
                        rs.close();
                    if (stmt2 != null)
                        stmt2.close();
                }
            }
            else
                throw e;
        }
        finally {
            if (stmt != null)
                stmt.close();
        }
    }

    /**
     * metaStructureChange
     * @param conn Connection
     * @param ldom File
     * @param run String
     * @throws Exception
     */
    public void metaStructureChange(Connection conn, File ldom, String run) throws Exception
    {
        if(run.equals("old")) {
            showMsg("Implementing schema changes to older database...");
        }
        else if(run.equals("new")) {
            showMsg("Implementing schema changes to newer database...");
        }
        if (ldom != null && ldom.exists()) {
            showMsg("Reading schema changes from " + ldom.getPath());
            FileInputStream fis = new FileInputStream( ldom );
            InputStreamReader isr = new InputStreamReader( fis, "UTF8" );
            BufferedReader br = new BufferedReader(isr);
            ScriptReader sr = new ScriptReader( br );
            try {
            String s = "";
            boolean keepit = true;
            while (keepit) {
                s = sr.getNextSql();
                if (s == null) {
                    keepit = false;
                } else {
                    doSql(conn,s);
                }
            }
            } finally {
            sr.close();
            }
        showMsg("Schema changes completed.");
        }
        else {
            showMsg("No schema changes found!");
        }
    }


	/**
	 * isSystemTable
	 * @param tblname String
	 * @return boolean
	 */
	public boolean isSystemTable(String tblname)
	{
		for (int i = 0; i<SYSTEMTABLES.length; i++)
		{
				if (tblname.equals(SYSTEMTABLES[i]))
				{
						return true;
				}
		}
		for (int i = 0; i<PLUSSYSDATATABLES.length; i++)
		{
				if (tblname.equals(PLUSSYSDATATABLES[i]))
				{
						return true;
				}
		}
		return false;
	}

		/**
	 * isLastTables
	 * @param tblname String
	 * @return boolean
	 */
	public boolean isLastTables(String tblname)
	{
		for (int i = 0; i<PLUSLASTTABLES.length; i++)
		{
				if (tblname.equalsIgnoreCase(PLUSLASTTABLES[i]))
				{
						return true;
				}
		}
		return false;
	}

    public String substitute(String source, String target, String replacement)
    {
        StringBuffer buf = new StringBuffer(source);
        int i = buf.indexOf(target);
        buf.replace(i, i + target.length(), replacement);
        return buf.toString();
    }

	/**
	 * getLeading - returns the part of value before the first delimiter
	 */
	public String getLeading(String value, String delims)
	{
		String leading = null;
		if(value != null)
		{
			StringTokenizer td = new StringTokenizer(value, delims);
			leading = td.nextToken();
		}
		return leading;
	}

    /**
	 * the interface to the outside world
	 * the required interface is to the main method
	 * @param args   Command line arguments.
	 */
    public static void main(String[] args) throws Exception
    {
        // make a new HashMap for the command line parameters
        HashMap intro = new HashMap();


        System.out.print(new Date());

        System.out.println(" --- Starting ----");

        ISContentGenerator cu = null;
        int status = 0;
        try {
            // construct the shell and accept optional command line parameters
            cu = new ISContentGenerator();
            String sParamKey = "";
            String sParamValue = "";
            for (int i = 0; i < args.length; ++i)
            {
                sParamKey = args[i].substring(0,2);
                sParamValue = args[i].substring(2);
                if (sParamValue == null || sParamValue.length() <= 0)
                    sParamValue = "";
                if (sParamKey.equalsIgnoreCase("-h") || sParamKey.equalsIgnoreCase("-help"))
                {
                    System.out.println("Usage : -f<properties filename> -a<new db alias> -u<new db username> -p<new db password> -h<help>\n");
                    System.out.println("Also see javadocs.");
                    System.exit(0);
                }
                else {
                    // put the value in the hashtable
                    intro.put(sParamKey, sParamValue);
                }
            }
            // pass the hashmap to setup
            cu.setup(intro);
            // start the process
            cu.process();
        }
        catch (Exception m) {
            m.printStackTrace();
            cu.showMsg(m.getMessage());
            status = 1;
        }
        finally {
            try {
                cu.endProcess();
            }
            catch (Exception e2) {}
        }
        System.exit(status);
    }
}
