// Stand-in for the host server's psdi.mbo.Translator: external and internal values of synonym domains.
package psdi.mbo;

import psdi.util.MXException;

public interface Translator
{
    String toInternalString(String domainId, String value, MboRemote mbo) throws MXException;

    String toExternalDefaultValue(String domainId, String value, String siteId, String orgId) throws MXException;
}
