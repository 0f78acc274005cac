-- Tables of the NVDB database, created by MDS.Database.DBInterface.DatabaseUtilities.main.
-- One statement per line; lines starting with -- are skipped. Statements that fail (e.g. table exists) are ignored.
-- PerfCols: row i names column Param<i> of Perfstat.
CREATE TABLE PerfCols (StatName VARCHAR(255));
-- Perfstat: performance polls; Param1..ParamN (VARCHAR(10)) are added at run time.
CREATE TABLE Perfstat (CollectionTime TIMESTAMP, Address VARCHAR(255));
-- NetAvail: availability periods; Comments are written by the availability report.
CREATE TABLE NetAvail (BeginTime TIMESTAMP, EndTime TIMESTAMP, ObjID VARCHAR(255), Success INTEGER, Attempts INTEGER, Comments TEXT);
-- TrapDets: received traps.
CREATE TABLE TrapDets (CollectionTime TIMESTAMP, Version VARCHAR(255), Source_Agent VARCHAR(255), Agent_Address VARCHAR(255), EnterpriseOID VARCHAR(255), Severity VARCHAR(255), VarBinds TEXT);
-- Device: devices by address.
CREATE TABLE Device (Address VARCHAR(255));
