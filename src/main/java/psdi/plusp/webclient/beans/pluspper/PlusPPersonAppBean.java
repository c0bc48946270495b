/*
 * Applies a field value changed on a person page to a related record, a query field, a default
 * value or a record field, depending on the event and the component. For a typed record value,
 * smart fill may run: a single match is set directly, while several matches queue a selection
 * dialog event, which becomes pluspselectcompany when the first match is based on COMPANIES.
 */
package psdi.plusp.webclient.beans.pluspper;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValueData;
import psdi.util.MXException;
import psdi.webclient.beans.common.StatefulAppBean;
import psdi.webclient.system.controller.BoundComponentInstance;
import psdi.webclient.system.controller.ControlInstance;
import psdi.webclient.system.controller.WebClientEvent;
import psdi.webclient.system.runtime.WebClientRuntime;

public class PlusPPersonAppBean extends StatefulAppBean
{

	public int setvalue() throws MXException, RemoteException {
		HttpServletRequest request = clientSession.getRequest();
		WebClientEvent event = clientSession.getCurrentEvent();
		String targetId = event.getTargetId();
		String qbeName = null;
		// The component comes from the event's target id; if it is not found, the method changes
		// nothing and returns 1.
		BoundComponentInstance component = (BoundComponentInstance)(Object)clientSession.getCurrentApp().getCurrentPage().getComponentInstance(targetId);
		if(component != null) {
			component.setDataValid(false);
			String attribute = component.getProperty("dataattribute");
			if(event.getValue() instanceof MboRemote) {
				setValue(attribute, (MboRemote)event.getValue());
			} else {
				// The changedcomponentvalue request parameter wins, and the event's value string
				// is used only when that parameter is null or empty by WebClientRuntime.isNull.
				String value = request.getParameter("changedcomponentvalue");
				if(WebClientRuntime.isNull(value)) {
					value = event.getValueString();
				}
				if(component.isQuery()) {
					qbeName = component.getQbeNameWithPrepend();
					setQbe(qbeName, value);
				} else {

					if(component.isDefault()){
						setDefaultValue(attribute,value);
					}
					else {
						int row = getRowIndexFromEvent(event);
						String lookupName = null;
						ControlInstance handler = clientSession.getCurrentEventHandler();
						// Smart fill runs only for a non-null value, when the webclient.smartfill
						// property is "on" (its default) and the handler's smartfilloff property
						// is not true.
						if (!WebClientRuntime.isNull(value) && WebClientRuntime.getWebClientProperty("webclient.smartfill", "on").equals("on") && !Boolean.valueOf(handler.getProperty("smartfilloff")).booleanValue()){
							lookupName = handler.getProperty("lookup");
							// The handler's lookup property takes priority, and the attribute's
							// own lookup name is used only when that property is not set.
							if (WebClientRuntime.isNull(lookupName)) {
								MboValueData valueData = getMboValueData(row,attribute);
								if (valueData != null) {
									lookupName = valueData.getLookupName();
								}
							}
							// Long description, date and GL navigator lookups never smart fill, so
							// these values fall through to the plain setValue below.
							if (!WebClientRuntime.isNull(lookupName) && !lookupName.equalsIgnoreCase("longdesc") && !lookupName.equalsIgnoreCase("datelookup") && !lookupName.equalsIgnoreCase("glnavigator")){
								MboSetRemote fillSet = smartFill(attribute, value, false);
								if (fillSet != null){
									MboRemote fillMbo = fillSet.getMbo(0);
									// Exactly one match exists when row 0 is present and row 1 is
									// not.
									if (fillMbo != null && fillSet.getMbo(1) == null)
									{
										try{
											setValue(attribute, fillMbo);
											if (!fillSet.toBeSaved()){
												fillSet.cleanup();
											}
											return 1;
										} catch (MXException ex){
											event.setValue(fillMbo);
											throw ex;
										}
									} else {
										smartFillValue = value;
										handler.getPage().focusOnLast();
										if (component != null) {
											component.setDataValid(false);
										}
										// Pending events are cleared, so the queued selection
										// event is the only one left in the queue.
										clientSession.getEventQueue().clear();
										String eventName = "selectvalue";
										if (fillMbo != null && fillMbo.isBasedOn("COMPANIES")){
											eventName = "pluspselectcompany";
										}
										clientSession.queueEvent(new WebClientEvent(eventName, targetId, fillSet, clientSession));
										return 1;
									}
								}
							}
						}
						// Reached when smart fill is off, skipped for the lookup, or finds no set;
						// the typed value is set on the event's row.
						setValue(row, attribute, value, 16L);
					}
				}
			}
		}
		return 1;
	}
}
