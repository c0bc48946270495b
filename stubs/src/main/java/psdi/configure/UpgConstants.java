package psdi.configure; public interface UpgConstants { int ORACLE = 1; int SQLSERVER = 2; int DB2 = 3; }
