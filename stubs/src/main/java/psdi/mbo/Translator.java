// Stand-in for the host server's psdi.mbo.Translator: what the project reads of the domain translator.
package psdi.mbo;

import psdi.util.MXException;

public interface Translator
{
    String toInternalString(String domainId, String value, MboRemote mbo) throws MXException;

    String toExternalDefaultValue(String domainId, String value, String siteId, String orgId) throws MXException;
}
