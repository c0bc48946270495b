// Stand-in for the host server's psdi.webclient.system.beans.MultiselectDataBean: a dialog that lists records
// to pick several of.
package psdi.webclient.system.beans;

public class MultiselectDataBean extends DataBean
{
}
