/*
 * Subclass of SLAAppBean that adds nothing and inherits all its behavior.
 */
package psdi.plusp.webclient.beans.sla;

import psdi.webclient.beans.sla.SLAAppBean;

public class PlusPSLAAppBean extends SLAAppBean
{
}
