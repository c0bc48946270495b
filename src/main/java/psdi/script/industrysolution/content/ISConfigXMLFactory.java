/*
 * Builds JDOM elements while configuration XML is parsed, so that each element comes back as a
 * specialised configure-package type instead of a plain Element. TABLE and COLUMN elements receive
 * the callout subdirectory given at construction, and INDEX elements do not. Any other name is
 * first offered to a SysDataElement subclass loaded by reflection. If none can be built, the
 * default JDOM element is used. Each of the four element overloads passes a type code from 1 to 4
 * that tells makeClass which constructor signature to look up.
 */
package psdi.script.industrysolution.content;

import java.lang.reflect.Constructor;

import org.jdom.DefaultJDOMFactory;
import org.jdom.Element;
import org.jdom.Namespace;

import psdi.configure.ColumnElement;
import psdi.configure.IndexElement;
import psdi.configure.SysDataElement;
import psdi.configure.TableElement;
import psdi.configure.UpgConstants;

public class ISConfigXMLFactory extends DefaultJDOMFactory implements UpgConstants
{
    /**
     * Stays null unless the constructor receives a non-empty string, and is handed as-is to the
     * TableElement and ColumnElement constructors.
     */
    String calloutSubdir = null;
    
    public ISConfigXMLFactory() {
    	super();
    }
    
    public ISConfigXMLFactory(String calloutSubdir) {
    	super();
    	// An empty string is treated like null, so the field keeps its null default.
    	if (calloutSubdir != null && !calloutSubdir.equals(""))
    		this.calloutSubdir = calloutSubdir;
    }

    public Element element(String name, Namespace ns) {
      // The match is case-sensitive, so a name such as "table" falls through to the reflective
      // lookup.
      if (name.equals("TABLE")) {
          return new TableElement(name, ns, calloutSubdir);
      } else if (name.equals("COLUMN")) {
          return new ColumnElement(name, ns, calloutSubdir);
      } else if (name.equals("INDEX")) {
      	  return new IndexElement(name, ns);
      } else {
      	  // Type code 1 selects the (String, Namespace) constructor in makeClass.
      	  Element ele = getSysDataElement(1,name,ns,null,null);
      	  if (ele == null)
      	  	ele = super.element(name, ns);

      	  return ele;
      }
    }

    public Element element(String name) {
      if (name.equals("TABLE")) {
          return new TableElement(name, calloutSubdir);
      } else if (name.equals("COLUMN")) {
          return new ColumnElement(name, calloutSubdir);
      } else if (name.equals("INDEX")) {
      	  return new IndexElement(name);
      } else {
      	  // Type code 2 selects the single-String constructor.
      	  Element ele = getSysDataElement(2,name,null,null,null);
	  	  if (ele == null)
	  	  	ele = super.element(name);

      	  return ele;
      }
    }

    public Element element(String name, String namespace) {
      if (name.equals("TABLE")) {
          return new TableElement(name, namespace, calloutSubdir);
      } else if (name.equals("COLUMN")) {
          return new ColumnElement(name, namespace, calloutSubdir);
      } else if (name.equals("INDEX")) {
      	  return new IndexElement(name, namespace);
      } else {
	  	  // Type code 3 selects a two-String constructor.
	  	  Element ele = getSysDataElement(3,name,null,null,namespace);
	  	  if (ele == null)
	  	  	ele = super.element(name, namespace);

	  	  return ele;
      }
    }

    public Element element(String name, String namespace,
                           String systemReference) {
      if (name.equals("TABLE")) {
          return new TableElement(name, namespace, systemReference, calloutSubdir);
      } else if (name.equals("COLUMN")) {
          return new ColumnElement(name, namespace, systemReference, calloutSubdir);
      } else if (name.equals("INDEX")) {
      	  return new IndexElement(name, namespace, systemReference);
      } else {
	  	  // Type code 4 selects the three-String constructor, with name, namespace and system
	  	  // reference in that order.
	  	  Element ele = getSysDataElement(4,name,null,namespace,systemReference);
	  	  if (ele == null)
	  	  	ele = super.element(name, namespace, systemReference);

	  	  return ele;
      }
    }

    private Element getSysDataElement(int type,String name,Namespace ns,
    							String namespace, String systemReference) {
    	Element ele = null;
    	// The prefix comes from the runtime class's package. For this class and the name
    	// "maxobject", the first class tried is
    	// psdi.script.industrysolution.content.ISDataElementMAXOBJECT.
    	String className = this.getClass().getPackage().getName() + ".ISDataElement";
    	
    	if (ele == null)
    		ele = makeClass(className + name.toUpperCase(),type,name,ns,namespace,systemReference);
    		
    	// If no per-name class can be built, the generic ISDataElement class in the same package
    	// is tried next.
    	if (ele == null)
    		ele = makeClass(className,type,name,ns,namespace,systemReference);
    	
    	return ele;
    }
    
    /**
     * Returns null instead of throwing when the class is missing, when no constructor matches,
     * when construction fails, or when the result is not a SysDataElement, so callers can fall
     * back.
     */
    private Element makeClass(String className,int whichNewElement,String name,Namespace ns,
							   String namespace, String systemReference) {

		Element cele = null;
		try
		{
    		Class cleClass = null;
    		Constructor cleCons = null;
    		Class c[] = null;
            Object o[] = null;
    			
			cleClass = Class.forName(className);

            if (whichNewElement == 1) {
            	 c = new Class[] {Class.forName("java.lang.String"),Class.forName("org.jdom.Namespace")};
                 o = new Object[] {name,ns};        
            }
            else
            if (whichNewElement == 2) {
            	 c = new Class[] {Class.forName("java.lang.String")};
                 o = new Object[] {name};
            }
    		else
    		if (whichNewElement == 3) {
            	 c = new Class[] {Class.forName("java.lang.String"),Class.forName("java.lang.String")};
                 o = new Object[] {name,systemReference};
            }
    		else
    		if (whichNewElement == 4) {
            	 c = new Class[] {Class.forName("java.lang.String"),Class.forName("java.lang.String"),
    				  Class.forName("java.lang.String")};
                 o = new Object[] {name,namespace,systemReference};                                         
    		}

    		cleCons = cleClass.getConstructor(c);         	
            // The cast raises ClassCastException for a class that is not a SysDataElement. The
            // catch below swallows it, so such a class is ignored.
            cele = (SysDataElement) cleCons.newInstance(o);        
		}
		catch (Exception e)
		{
            cele = null;
		}	
		
		return cele;
	}       

}
