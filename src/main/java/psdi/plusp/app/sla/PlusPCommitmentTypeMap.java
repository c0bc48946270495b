/*
 * Static tables that say which fields each SLA commitment type has, and which commitment types
 * each object name allows. Each field spec is one flag character followed by the field name. A
 * leading '0' marks the field optional, and any other character marks it required. Unknown or null
 * keys fall back to the "_AllOtherTypes" and "_AllOtherObjects" entries. The lookups return the
 * stored lists themselves, so several keys share one list instance.
 */
package psdi.plusp.app.sla;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlusPCommitmentTypeMap {
	/**
	 * Fallback key in fieldsMap for any commitment type without its own entry.
	 */
	private static final String OTHER_TYPES = "_AllOtherTypes";
	/**
	 * Fallback key in typesMap for any object name without its own entry.
	 */
	private static final String OTHER_OBJECTS = "_AllOtherObjects";

	/**
	 * Maps a commitment type to its field specs. RESPONSE, RESOLUTION, CONTACT and DELIVERY all
	 * map to the same list object.
	 */
	static HashMap fieldsMap = new HashMap();
	static HashMap typesMap = new HashMap();
	static {
        // Both specs start with '1', so value and unitofmeasure are required for these types.
        ArrayList stdfields = new ArrayList(2);
        stdfields.add("1value");
        stdfields.add("1unitofmeasure");

		fieldsMap.put("RESPONSE", stdfields);
		fieldsMap.put("RESOLUTION", stdfields);
		fieldsMap.put("CONTACT", stdfields);
		fieldsMap.put("DELIVERY", stdfields);

		// Every spec starts with '0', so value, unitofmeasure and timeperiod are all optional for
		// other types.
		ArrayList otherfields = new ArrayList(2);
		otherfields.add("0value");
		otherfields.add("0unitofmeasure");
		otherfields.add("0timeperiod");

		fieldsMap.put(OTHER_TYPES, otherfields);

		ArrayList ticketArr = new ArrayList(4);
		ticketArr.add("CONTACT");
		ticketArr.add("RESPONSE");
		ticketArr.add("RESOLUTION");
		ticketArr.add("OTHER");
		typesMap.put("TICKET", ticketArr);

		ArrayList workorderArr = new ArrayList(3);
		workorderArr.add("RESPONSE");
		workorderArr.add("RESOLUTION");
		workorderArr.add("OTHER");
		typesMap.put("WORKORDER", workorderArr);

		ArrayList assetArr = new ArrayList(5);
		assetArr.add("AVAILABILITY");
		assetArr.add("RELIABILITY");
		assetArr.add("DOWNTIME");
		assetArr.add("CAPACITY");
		assetArr.add("OTHER");
		typesMap.put("ASSET", assetArr);
		// ASSET and LOCATIONS share one list, so a change made through either key shows under
		// both. The same holds for CONTRACT and PO.
		typesMap.put("LOCATIONS", assetArr);

		ArrayList poArr = new ArrayList(3);
		poArr.add("DELIVERY");
		poArr.add("OTHER");
		typesMap.put("CONTRACT", poArr);
		typesMap.put("PO", poArr);

		ArrayList otherArr = new ArrayList(3);
		otherArr.add("OTHER");
		typesMap.put(OTHER_OBJECTS, otherArr);
	}

	/**
	 * Keys are case-sensitive. For example, "response" has no entry and gets the optional
	 * _AllOtherTypes list.
	 */
	static List getFieldsForType(String local) {

		List returnVal = null;
		if (local != null) {
			returnVal = (List) fieldsMap.get(local);
		}
		if (returnVal == null) {
			returnVal = (List) fieldsMap.get(OTHER_TYPES);
		}
		return returnVal;
	}

	/**
	 * Builds a new list of bare names by stripping the flag character. For example, RESPONSE gives
	 * [value, unitofmeasure].
	 */
	static List getFieldNamesForType(String local) {
		List fieldsList = getFieldsForType(local);
        ArrayList retval = new ArrayList(fieldsList.size());
		for (int i = 0; i < fieldsList.size(); ++i) {
			String currField = (String) fieldsList.get(i);
			retval.add(getFieldName(currField));
		}
		return retval;
	}

	static String getFieldName(String fldspec) {
		return fldspec.substring(1);
	}

	/**
	 * Only '0' means optional. For example, "0timeperiod" gives false, while "1value", or any
	 * other leading character, gives true.
	 */
	static boolean isRequired(String fldspec) {
		if (fldspec.charAt(0) == '0') {
			return false;
		}
		else {
			return true;
		}
	}

	/**
	 * Null or unmapped names, such as "SR", get the list holding only OTHER.
	 */
	public static List getTypesForObject(String obj) {
		List returnVal = null;
		if (obj != null) {
			returnVal = (List) typesMap.get(obj);
		}
		if (returnVal == null) {
			returnVal = (List) typesMap.get(OTHER_OBJECTS);
		}
		return returnVal;
	}

}
