/*
 * Declares an empty package-private class with no fields or methods.
 */
package psdi.script.industrysolution;

class AutoUpgradeTemplateIS$1 {}
