-- SensorML repository: one SensorML document for each sensor or platform id
CREATE TABLE Sensor (
	SensorId varchar(64) PRIMARY KEY,
	description text NOT NULL
);

-- observations saved by SensorRepositoryServiceImpl: category (node id), light, temp
CREATE TABLE historic_observation (
	category text,
	light text,
	temp text
);

INSERT INTO Sensor VALUES ('Sensor_126',
	'<Sensor xmlns="http://www.opengis.net/sensorML" id="Sensor_126"><description>Light and temperature mote</description></Sensor>');
INSERT INTO Sensor VALUES ('Platform_1',
	'<StationaryPlatform xmlns="http://www.opengis.net/sensorML" id="Platform_1"><description>Base station</description></StationaryPlatform>');
