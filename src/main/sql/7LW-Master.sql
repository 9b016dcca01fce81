-- Master content of Word Puzzle: zones (puzzle packs), bonus collections, puzzles and
-- their letter-group tiles. tools/resources.sh builds target/assets/7LW-Master.sqlite from it.
-- Every puzzle has 7 clues with 7 solutions (WordNumber 1-7) and 20 tiles; the tiles of
-- solution w, in ChunkNumber order, spell that solution. Listings read ProductID '7LW-EN';
-- puzzle rows also exist for '7LW-EN-UK' (British English, read when the player picks UK).

CREATE TABLE tbl_Zones (
  ProductID        TEXT    NOT NULL,            -- '7LW-EN'
  ZoneNumber       INTEGER NOT NULL,            -- 1-based; the game's zone list is indexed by ZoneNumber - 1
  ZoneName         TEXT    NOT NULL,
  AndroidMarketID  TEXT    NOT NULL DEFAULT '', -- store SKU, also the ownership key in the preferences
  Published        TEXT,                        -- read but unused by the game; '1' = published (guess)
  ZoneOrder        INTEGER,                     -- sort order
  PuzzleCount      INTEGER NOT NULL,
  USDollarValue    REAL,                        -- list price in US dollars
  ZoneTag          TEXT    NOT NULL DEFAULT '', -- comma list: category=..., difficulty=..., daily_archive
  ZoneDescription  TEXT,
  MegaZoneNumber   INTEGER,                     -- NULL, or the bonus collection (tbl_MegaZones) the pack belongs to
  PRIMARY KEY (ProductID, ZoneNumber));

CREATE TABLE tbl_Puzzles (
  ProductID    TEXT    NOT NULL,                -- '7LW-EN' or '7LW-EN-UK'
  ZoneNumber   INTEGER NOT NULL,
  PuzzleNumber INTEGER NOT NULL,                -- 1..PuzzleCount; yyyyMMdd in a daily_archive zone
  WordNumber   INTEGER NOT NULL,                -- 1..7
  Clue         TEXT    NOT NULL,
  Solution     TEXT    NOT NULL,
  PRIMARY KEY (ProductID, ZoneNumber, PuzzleNumber, WordNumber));

CREATE TABLE tbl_WordChunks (
  ProductID    TEXT    NOT NULL,
  ZoneNumber   INTEGER NOT NULL,
  PuzzleNumber INTEGER NOT NULL,
  WordNumber   INTEGER NOT NULL,                -- the solution the tile belongs to
  ChunkNumber  INTEGER NOT NULL,                -- position of the tile inside that solution
  Chunk        TEXT    NOT NULL,
  PRIMARY KEY (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber));

CREATE TABLE tbl_MegaZones (
  ProductID           TEXT    NOT NULL,
  MegaZoneNumber      INTEGER NOT NULL,
  MegaZoneName        TEXT,
  ZoneCount           INTEGER,                  -- packs in the collection
  QualifyingZoneCount INTEGER NOT NULL,         -- purchased packs needed to unlock it
  PRIMARY KEY (ProductID, MegaZoneNumber));

CREATE TABLE tbl_Difficulty (
  ZoneNumber INTEGER NOT NULL,
  Difficulty REAL    NOT NULL);                 -- 1 very easy .. 5 impossible (guess)

-- Zone 1 keeps SKU 'ZONE1' (the game always owns it) and 25 puzzles, the free-pack size the
-- game trims it to on a fresh install. Zone 2 is 'Chocolate', the pack the game suggests first.
-- Zone 12 is an archive of older daily puzzles; zone 88 is the Icebreakers offer that the game
-- board opens by number. The numbers in between are unused.
INSERT INTO tbl_Zones (ProductID, ZoneNumber, ZoneName, AndroidMarketID, Published, ZoneOrder, PuzzleCount, USDollarValue, ZoneTag, ZoneDescription, MegaZoneNumber) VALUES
  ('7LW-EN', 1, 'Sunrise', 'ZONE1', '1', 1, 25, 0.00, 'category=free,difficulty=easy', 'Free starter pack of easy puzzles', NULL),
  ('7LW-EN', 2, 'Chocolate', 'com.telnovel.sevenlittlewords.zone.chocolate', '1', 2, 3, 0.99, 'category=classic_value', 'Sweets, cakes and desserts', NULL),
  ('7LW-EN', 3, 'Meadow', 'com.telnovel.sevenlittlewords.zone.meadow', '1', 3, 3, 1.99, 'category=newest,difficulty=veryeasy', 'Fields, flowers and farm life', NULL),
  ('7LW-EN', 4, 'Lighthouse', 'com.telnovel.sevenlittlewords.zone.lighthouse', '1', 4, 3, 1.99, 'difficulty=moderate', 'Ships, sailors and the sea', NULL),
  ('7LW-EN', 5, 'Kitchen', 'com.telnovel.sevenlittlewords.zone.kitchen', '1', 5, 3, 1.99, 'category=themed,difficulty=easy', 'Cooking tools and tasty things', NULL),
  ('7LW-EN', 6, 'Summit', 'com.telnovel.sevenlittlewords.zone.summit', '1', 6, 3, 1.99, 'difficulty=hard', 'Mountains, rock and ice', NULL),
  ('7LW-EN', 7, 'Labyrinth', 'com.telnovel.sevenlittlewords.zone.labyrinth', '1', 7, 3, 1.99, 'difficulty=impossible', 'Long words for word lovers', NULL),
  ('7LW-EN', 8, 'Treasure Chest', 'com.telnovel.sevenlittlewords.zone.treasurechest', '1', 8, 3, 2.99, 'category=super_value', 'Gems, gold and pirates', NULL),
  ('7LW-EN', 9, 'Autumn Leaves', 'bonus.autumnleaves', '1', 9, 3, 0.00, 'category=bonus', 'Harvest-time puzzles', 1),
  ('7LW-EN', 10, 'Winter Frost', 'bonus.winterfrost', '1', 10, 3, 0.00, 'category=bonus', 'Snow and ice puzzles', 1),
  ('7LW-EN', 11, 'Jewels', 'bonus.jewels', '1', 11, 3, 0.00, 'category=newsletter', 'Free for newsletter readers', NULL),
  ('7LW-EN', 12, 'Jan - Feb 2024', 'com.telnovel.sevenlittlewords.dailyarchive.2024a', '1', 12, 4, 1.99, 'daily_archive', 'Older daily puzzles', NULL),
  ('7LW-EN', 88, 'Icebreakers', 'com.telnovel.sevenlittlewords.zone.icebreakers', '1', 88, 3, 0.99, 'category=specialoffer1', 'Friendly words for a fresh start', NULL);

-- Bonus collection: zones 9 and 10 unlock once 3 packs are bought.
INSERT INTO tbl_MegaZones (ProductID, MegaZoneNumber, MegaZoneName, ZoneCount, QualifyingZoneCount) VALUES
  ('7LW-EN', 1, 'Seasons Collection', 2, 3);

INSERT INTO tbl_Difficulty (ZoneNumber, Difficulty) VALUES
  (1, 2),
  (2, 2.5),
  (3, 1),
  (4, 3),
  (5, 2),
  (6, 4),
  (7, 5),
  (8, 2.5),
  (9, 2),
  (10, 2),
  (11, 2),
  (12, 2.5),
  (88, 2);

-- Zone 1 "Sunrise", puzzle 1 (the tutorial puzzle)
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN', 1, 1, 1, 'place that lends books', 'LIBRARY'),
  ('7LW-EN', 1, 1, 2, 'animal with a long trunk', 'ELEPHANT'),
  ('7LW-EN', 1, 1, 3, 'flat cake served with syrup', 'PANCAKE'),
  ('7LW-EN', 1, 1, 4, 'the coldest season', 'WINTER'),
  ('7LW-EN', 1, 1, 5, 'writing stick with an eraser', 'PENCIL'),
  ('7LW-EN', 1, 1, 6, 'arc of colors after rain', 'RAINBOW'),
  ('7LW-EN', 1, 1, 7, 'crunchy orange vegetable', 'CARROT');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN', 1, 1, 1, 1, 'LI'), ('7LW-EN', 1, 1, 1, 2, 'BRA'), ('7LW-EN', 1, 1, 1, 3, 'RY'),
  ('7LW-EN', 1, 1, 2, 1, 'EL'), ('7LW-EN', 1, 1, 2, 2, 'EPH'), ('7LW-EN', 1, 1, 2, 3, 'ANT'),
  ('7LW-EN', 1, 1, 3, 1, 'PAN'), ('7LW-EN', 1, 1, 3, 2, 'CA'), ('7LW-EN', 1, 1, 3, 3, 'KE'),
  ('7LW-EN', 1, 1, 4, 1, 'WI'), ('7LW-EN', 1, 1, 4, 2, 'NT'), ('7LW-EN', 1, 1, 4, 3, 'ER'),
  ('7LW-EN', 1, 1, 5, 1, 'PEN'), ('7LW-EN', 1, 1, 5, 2, 'CIL'),
  ('7LW-EN', 1, 1, 6, 1, 'RA'), ('7LW-EN', 1, 1, 6, 2, 'IN'), ('7LW-EN', 1, 1, 6, 3, 'BOW'),
  ('7LW-EN', 1, 1, 7, 1, 'CA'), ('7LW-EN', 1, 1, 7, 2, 'RR'), ('7LW-EN', 1, 1, 7, 3, 'OT');

-- Zone 1 "Sunrise", puzzle 2
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN', 1, 2, 1, 'young cat', 'KITTEN'),
  ('7LW-EN', 1, 2, 2, 'pedal-powered two-wheeler', 'BICYCLE'),
  ('7LW-EN', 1, 2, 3, 'fruity frozen dessert', 'SORBET'),
  ('7LW-EN', 1, 2, 4, 'the largest body of salt water', 'OCEAN'),
  ('7LW-EN', 1, 2, 5, 'person who flies into space', 'ASTRONAUT'),
  ('7LW-EN', 1, 2, 6, 'instrument with black and white keys', 'PIANO'),
  ('7LW-EN', 1, 2, 7, 'chart of the days and months', 'CALENDAR');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN', 1, 2, 1, 1, 'KIT'), ('7LW-EN', 1, 2, 1, 2, 'TEN'),
  ('7LW-EN', 1, 2, 2, 1, 'BI'), ('7LW-EN', 1, 2, 2, 2, 'CY'), ('7LW-EN', 1, 2, 2, 3, 'CLE'),
  ('7LW-EN', 1, 2, 3, 1, 'SOR'), ('7LW-EN', 1, 2, 3, 2, 'BET'),
  ('7LW-EN', 1, 2, 4, 1, 'O'), ('7LW-EN', 1, 2, 4, 2, 'CE'), ('7LW-EN', 1, 2, 4, 3, 'AN'),
  ('7LW-EN', 1, 2, 5, 1, 'AS'), ('7LW-EN', 1, 2, 5, 2, 'TRO'), ('7LW-EN', 1, 2, 5, 3, 'NA'), ('7LW-EN', 1, 2, 5, 4, 'UT'),
  ('7LW-EN', 1, 2, 6, 1, 'PI'), ('7LW-EN', 1, 2, 6, 2, 'A'), ('7LW-EN', 1, 2, 6, 3, 'NO'),
  ('7LW-EN', 1, 2, 7, 1, 'CA'), ('7LW-EN', 1, 2, 7, 2, 'LEN'), ('7LW-EN', 1, 2, 7, 3, 'DAR');

-- Zone 1 "Sunrise", puzzle 3
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN', 1, 3, 1, 'tall yellow flower that faces the sun', 'SUNFLOWER'),
  ('7LW-EN', 1, 3, 2, 'striped African horse', 'ZEBRA'),
  ('7LW-EN', 1, 3, 3, 'cheesy Italian pie', 'PIZZA'),
  ('7LW-EN', 1, 3, 4, 'toy that flies on a string', 'KITE'),
  ('7LW-EN', 1, 3, 5, 'small ball of ice from the clouds', 'HAILSTONE'),
  ('7LW-EN', 1, 3, 6, 'doctor for your teeth', 'DENTIST'),
  ('7LW-EN', 1, 3, 7, 'house for a car', 'GARAGE');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN', 1, 3, 1, 1, 'SUN'), ('7LW-EN', 1, 3, 1, 2, 'FL'), ('7LW-EN', 1, 3, 1, 3, 'OW'), ('7LW-EN', 1, 3, 1, 4, 'ER'),
  ('7LW-EN', 1, 3, 2, 1, 'ZE'), ('7LW-EN', 1, 3, 2, 2, 'BRA'),
  ('7LW-EN', 1, 3, 3, 1, 'PIZ'), ('7LW-EN', 1, 3, 3, 2, 'ZA'),
  ('7LW-EN', 1, 3, 4, 1, 'KI'), ('7LW-EN', 1, 3, 4, 2, 'TE'),
  ('7LW-EN', 1, 3, 5, 1, 'HA'), ('7LW-EN', 1, 3, 5, 2, 'IL'), ('7LW-EN', 1, 3, 5, 3, 'STO'), ('7LW-EN', 1, 3, 5, 4, 'NE'),
  ('7LW-EN', 1, 3, 6, 1, 'DEN'), ('7LW-EN', 1, 3, 6, 2, 'TI'), ('7LW-EN', 1, 3, 6, 3, 'ST'),
  ('7LW-EN', 1, 3, 7, 1, 'GA'), ('7LW-EN', 1, 3, 7, 2, 'RA'), ('7LW-EN', 1, 3, 7, 3, 'GE');

-- Zone 1 "Sunrise", puzzle 4
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN', 1, 4, 1, 'holiday place by the sea', 'SEASIDE'),
  ('7LW-EN', 1, 4, 2, 'red fruit used in ketchup', 'TOMATO'),
  ('7LW-EN', 1, 4, 3, 'hot drink made from roasted beans', 'COFFEE'),
  ('7LW-EN', 1, 4, 4, 'machine that keeps food cold', 'REFRIGERATOR'),
  ('7LW-EN', 1, 4, 5, 'spiky desert plant', 'CACTUS'),
  ('7LW-EN', 1, 4, 6, 'glow from the moon', 'MOONLIGHT'),
  ('7LW-EN', 1, 4, 7, 'person who makes bread', 'BAKER');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN', 1, 4, 1, 1, 'SE'), ('7LW-EN', 1, 4, 1, 2, 'A'), ('7LW-EN', 1, 4, 1, 3, 'SI'), ('7LW-EN', 1, 4, 1, 4, 'DE'),
  ('7LW-EN', 1, 4, 2, 1, 'TO'), ('7LW-EN', 1, 4, 2, 2, 'MA'), ('7LW-EN', 1, 4, 2, 3, 'TO'),
  ('7LW-EN', 1, 4, 3, 1, 'COF'), ('7LW-EN', 1, 4, 3, 2, 'FEE'),
  ('7LW-EN', 1, 4, 4, 1, 'REF'), ('7LW-EN', 1, 4, 4, 2, 'RIG'), ('7LW-EN', 1, 4, 4, 3, 'ERA'), ('7LW-EN', 1, 4, 4, 4, 'TOR'),
  ('7LW-EN', 1, 4, 5, 1, 'CAC'), ('7LW-EN', 1, 4, 5, 2, 'TUS'),
  ('7LW-EN', 1, 4, 6, 1, 'MO'), ('7LW-EN', 1, 4, 6, 2, 'ONL'), ('7LW-EN', 1, 4, 6, 3, 'IGHT'),
  ('7LW-EN', 1, 4, 7, 1, 'BA'), ('7LW-EN', 1, 4, 7, 2, 'KER');

-- Zone 1 "Sunrise", puzzle 5
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN', 1, 5, 1, 'striped orange big cat', 'TIGER'),
  ('7LW-EN', 1, 5, 2, 'sweet treat with chocolate chips', 'COOKIE'),
  ('7LW-EN', 1, 5, 3, 'timepiece worn on the wrist', 'WATCH'),
  ('7LW-EN', 1, 5, 4, 'frozen spike hanging from a roof', 'ICICLE'),
  ('7LW-EN', 1, 5, 5, 'eight-armed sea creature', 'OCTOPUS'),
  ('7LW-EN', 1, 5, 6, 'the day before Friday', 'THURSDAY'),
  ('7LW-EN', 1, 5, 7, 'green vegetable like a little tree', 'BROCCOLI');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN', 1, 5, 1, 1, 'TI'), ('7LW-EN', 1, 5, 1, 2, 'GER'),
  ('7LW-EN', 1, 5, 2, 1, 'CO'), ('7LW-EN', 1, 5, 2, 2, 'O'), ('7LW-EN', 1, 5, 2, 3, 'KI'), ('7LW-EN', 1, 5, 2, 4, 'E'),
  ('7LW-EN', 1, 5, 3, 1, 'WAT'), ('7LW-EN', 1, 5, 3, 2, 'CH'),
  ('7LW-EN', 1, 5, 4, 1, 'IC'), ('7LW-EN', 1, 5, 4, 2, 'IC'), ('7LW-EN', 1, 5, 4, 3, 'LE'),
  ('7LW-EN', 1, 5, 5, 1, 'OC'), ('7LW-EN', 1, 5, 5, 2, 'TO'), ('7LW-EN', 1, 5, 5, 3, 'PUS'),
  ('7LW-EN', 1, 5, 6, 1, 'THU'), ('7LW-EN', 1, 5, 6, 2, 'RSDA'), ('7LW-EN', 1, 5, 6, 3, 'Y'),
  ('7LW-EN', 1, 5, 7, 1, 'BROC'), ('7LW-EN', 1, 5, 7, 2, 'CO'), ('7LW-EN', 1, 5, 7, 3, 'LI');

-- Zone 1 "Sunrise", puzzle 6
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN', 1, 6, 1, 'where planes take off and land', 'AIRPORT'),
  ('7LW-EN', 1, 6, 2, 'insect that makes honey', 'HONEYBEE'),
  ('7LW-EN', 1, 6, 3, 'bread slices with a filling', 'SANDWICH'),
  ('7LW-EN', 1, 6, 4, 'keeps the rain off your head', 'UMBRELLA'),
  ('7LW-EN', 1, 6, 5, 'shape with three sides', 'TRIANGLE'),
  ('7LW-EN', 1, 6, 6, 'hopping animal with a pouch', 'KANGAROO'),
  ('7LW-EN', 1, 6, 7, 'small stream', 'BROOK');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN', 1, 6, 1, 1, 'A'), ('7LW-EN', 1, 6, 1, 2, 'IRP'), ('7LW-EN', 1, 6, 1, 3, 'ORT'),
  ('7LW-EN', 1, 6, 2, 1, 'HO'), ('7LW-EN', 1, 6, 2, 2, 'NE'), ('7LW-EN', 1, 6, 2, 3, 'YB'), ('7LW-EN', 1, 6, 2, 4, 'EE'),
  ('7LW-EN', 1, 6, 3, 1, 'SAND'), ('7LW-EN', 1, 6, 3, 2, 'WICH'),
  ('7LW-EN', 1, 6, 4, 1, 'UMB'), ('7LW-EN', 1, 6, 4, 2, 'REL'), ('7LW-EN', 1, 6, 4, 3, 'LA'),
  ('7LW-EN', 1, 6, 5, 1, 'TRI'), ('7LW-EN', 1, 6, 5, 2, 'ANG'), ('7LW-EN', 1, 6, 5, 3, 'LE'),
  ('7LW-EN', 1, 6, 6, 1, 'KANG'), ('7LW-EN', 1, 6, 6, 2, 'AR'), ('7LW-EN', 1, 6, 6, 3, 'OO'),
  ('7LW-EN', 1, 6, 7, 1, 'BRO'), ('7LW-EN', 1, 6, 7, 2, 'OK');

-- Zone 1 "Sunrise", puzzle 7
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN', 1, 7, 1, 'the planet we live on', 'EARTH'),
  ('7LW-EN', 1, 7, 2, 'farm bird that lays eggs', 'CHICKEN'),
  ('7LW-EN', 1, 7, 3, 'engine that pulls a train', 'LOCOMOTIVE'),
  ('7LW-EN', 1, 7, 4, 'purple fruit that grows in bunches', 'GRAPES'),
  ('7LW-EN', 1, 7, 5, 'person who fixes pipes', 'PLUMBER'),
  ('7LW-EN', 1, 7, 6, 'small cup for a hot drink', 'TEACUP'),
  ('7LW-EN', 1, 7, 7, 'machine that cuts grass', 'LAWNMOWER');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN', 1, 7, 1, 1, 'E'), ('7LW-EN', 1, 7, 1, 2, 'AR'), ('7LW-EN', 1, 7, 1, 3, 'TH'),
  ('7LW-EN', 1, 7, 2, 1, 'CH'), ('7LW-EN', 1, 7, 2, 2, 'ICK'), ('7LW-EN', 1, 7, 2, 3, 'EN'),
  ('7LW-EN', 1, 7, 3, 1, 'LO'), ('7LW-EN', 1, 7, 3, 2, 'CO'), ('7LW-EN', 1, 7, 3, 3, 'MOT'), ('7LW-EN', 1, 7, 3, 4, 'IVE'),
  ('7LW-EN', 1, 7, 4, 1, 'GRA'), ('7LW-EN', 1, 7, 4, 2, 'PES'),
  ('7LW-EN', 1, 7, 5, 1, 'PLUM'), ('7LW-EN', 1, 7, 5, 2, 'BER'),
  ('7LW-EN', 1, 7, 6, 1, 'TE'), ('7LW-EN', 1, 7, 6, 2, 'AC'), ('7LW-EN', 1, 7, 6, 3, 'UP'),
  ('7LW-EN', 1, 7, 7, 1, 'LAWN'), ('7LW-EN', 1, 7, 7, 2, 'MO'), ('7LW-EN', 1, 7, 7, 3, 'WER');

-- Zone 1 "Sunrise", puzzle 8
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN', 1, 8, 1, 'opposite of north', 'SOUTH'),
  ('7LW-EN', 1, 8, 2, 'ink-squirting sea animal', 'SQUID'),
  ('7LW-EN', 1, 8, 3, 'person who mends shoes', 'COBBLER'),
  ('7LW-EN', 1, 8, 4, 'art of folding paper', 'ORIGAMI'),
  ('7LW-EN', 1, 8, 5, 'baby dog', 'PUPPY'),
  ('7LW-EN', 1, 8, 6, 'sweet made from cocoa', 'CHOCOLATE'),
  ('7LW-EN', 1, 8, 7, 'fluffy white shape in the sky', 'CLOUD');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN', 1, 8, 1, 1, 'SO'), ('7LW-EN', 1, 8, 1, 2, 'U'), ('7LW-EN', 1, 8, 1, 3, 'TH'),
  ('7LW-EN', 1, 8, 2, 1, 'SQU'), ('7LW-EN', 1, 8, 2, 2, 'ID'),
  ('7LW-EN', 1, 8, 3, 1, 'COB'), ('7LW-EN', 1, 8, 3, 2, 'BL'), ('7LW-EN', 1, 8, 3, 3, 'ER'),
  ('7LW-EN', 1, 8, 4, 1, 'O'), ('7LW-EN', 1, 8, 4, 2, 'RI'), ('7LW-EN', 1, 8, 4, 3, 'GA'), ('7LW-EN', 1, 8, 4, 4, 'MI'),
  ('7LW-EN', 1, 8, 5, 1, 'PUP'), ('7LW-EN', 1, 8, 5, 2, 'PY'),
  ('7LW-EN', 1, 8, 6, 1, 'CHO'), ('7LW-EN', 1, 8, 6, 2, 'CO'), ('7LW-EN', 1, 8, 6, 3, 'LA'), ('7LW-EN', 1, 8, 6, 4, 'TE'),
  ('7LW-EN', 1, 8, 7, 1, 'CLO'), ('7LW-EN', 1, 8, 7, 2, 'UD');

-- Zone 1 "Sunrise", puzzle 9
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN', 1, 9, 1, 'the tallest animal', 'GIRAFFE'),
  ('7LW-EN', 1, 9, 2, 'game played with a round ball and two goals', 'SOCCER'),
  ('7LW-EN', 1, 9, 3, 'the warmest season', 'SUMMER'),
  ('7LW-EN', 1, 9, 4, 'aircraft with spinning rotors', 'HELICOPTER'),
  ('7LW-EN', 1, 9, 5, 'bird of the ice that cannot fly', 'PENGUIN'),
  ('7LW-EN', 1, 9, 6, 'sour yellow fruit', 'LEMON'),
  ('7LW-EN', 1, 9, 7, 'person who writes books', 'AUTHOR');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN', 1, 9, 1, 1, 'GI'), ('7LW-EN', 1, 9, 1, 2, 'RAF'), ('7LW-EN', 1, 9, 1, 3, 'FE'),
  ('7LW-EN', 1, 9, 2, 1, 'SOC'), ('7LW-EN', 1, 9, 2, 2, 'CER'),
  ('7LW-EN', 1, 9, 3, 1, 'SU'), ('7LW-EN', 1, 9, 3, 2, 'MM'), ('7LW-EN', 1, 9, 3, 3, 'ER'),
  ('7LW-EN', 1, 9, 4, 1, 'HE'), ('7LW-EN', 1, 9, 4, 2, 'LI'), ('7LW-EN', 1, 9, 4, 3, 'COP'), ('7LW-EN', 1, 9, 4, 4, 'TER'),
  ('7LW-EN', 1, 9, 5, 1, 'PE'), ('7LW-EN', 1, 9, 5, 2, 'NGU'), ('7LW-EN', 1, 9, 5, 3, 'IN'),
  ('7LW-EN', 1, 9, 6, 1, 'LE'), ('7LW-EN', 1, 9, 6, 2, 'MON'),
  ('7LW-EN', 1, 9, 7, 1, 'A'), ('7LW-EN', 1, 9, 7, 2, 'UTH'), ('7LW-EN', 1, 9, 7, 3, 'OR');

-- Zone 1 "Sunrise", puzzle 10
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN', 1, 10, 1, 'the ninth month', 'SEPTEMBER'),
  ('7LW-EN', 1, 10, 2, 'farm animal that gives wool', 'SHEEP'),
  ('7LW-EN', 1, 10, 3, 'it tells you which way is north', 'COMPASS'),
  ('7LW-EN', 1, 10, 4, 'crunchy potato snack in a bag', 'CHIPS'),
  ('7LW-EN', 1, 10, 5, 'board game of kings and queens', 'CHESS'),
  ('7LW-EN', 1, 10, 6, 'colorful insect with big wings', 'BUTTERFLY'),
  ('7LW-EN', 1, 10, 7, 'building where plays are staged', 'THEATER');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN', 1, 10, 1, 1, 'SEP'), ('7LW-EN', 1, 10, 1, 2, 'TEM'), ('7LW-EN', 1, 10, 1, 3, 'BER'),
  ('7LW-EN', 1, 10, 2, 1, 'SHE'), ('7LW-EN', 1, 10, 2, 2, 'EP'),
  ('7LW-EN', 1, 10, 3, 1, 'CO'), ('7LW-EN', 1, 10, 3, 2, 'MP'), ('7LW-EN', 1, 10, 3, 3, 'ASS'),
  ('7LW-EN', 1, 10, 4, 1, 'CH'), ('7LW-EN', 1, 10, 4, 2, 'IPS'),
  ('7LW-EN', 1, 10, 5, 1, 'CH'), ('7LW-EN', 1, 10, 5, 2, 'ESS'),
  ('7LW-EN', 1, 10, 6, 1, 'BU'), ('7LW-EN', 1, 10, 6, 2, 'TT'), ('7LW-EN', 1, 10, 6, 3, 'ER'), ('7LW-EN', 1, 10, 6, 4, 'FLY'),
  ('7LW-EN', 1, 10, 7, 1, 'TH'), ('7LW-EN', 1, 10, 7, 2, 'E'), ('7LW-EN', 1, 10, 7, 3, 'AT'), ('7LW-EN', 1, 10, 7, 4, 'ER');

-- Zone 1 "Sunrise", puzzle 11
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN', 1, 11, 1, 'yellow songbird kept as a pet', 'CANARY'),
  ('7LW-EN', 1, 11, 2, 'large animal with a horn on its nose', 'RHINO'),
  ('7LW-EN', 1, 11, 3, 'light you can carry', 'LANTERN'),
  ('7LW-EN', 1, 11, 4, 'tool for cutting paper', 'SCISSORS'),
  ('7LW-EN', 1, 11, 5, 'hot breakfast made from oats', 'OATMEAL'),
  ('7LW-EN', 1, 11, 6, 'home of a bee colony', 'BEEHIVE'),
  ('7LW-EN', 1, 11, 7, 'person who serves in a restaurant', 'WAITER');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN', 1, 11, 1, 1, 'CA'), ('7LW-EN', 1, 11, 1, 2, 'NA'), ('7LW-EN', 1, 11, 1, 3, 'RY'),
  ('7LW-EN', 1, 11, 2, 1, 'RHI'), ('7LW-EN', 1, 11, 2, 2, 'NO'),
  ('7LW-EN', 1, 11, 3, 1, 'LAN'), ('7LW-EN', 1, 11, 3, 2, 'TERN'),
  ('7LW-EN', 1, 11, 4, 1, 'SCIS'), ('7LW-EN', 1, 11, 4, 2, 'SORS'),
  ('7LW-EN', 1, 11, 5, 1, 'O'), ('7LW-EN', 1, 11, 5, 2, 'AT'), ('7LW-EN', 1, 11, 5, 3, 'ME'), ('7LW-EN', 1, 11, 5, 4, 'AL'),
  ('7LW-EN', 1, 11, 6, 1, 'BE'), ('7LW-EN', 1, 11, 6, 2, 'E'), ('7LW-EN', 1, 11, 6, 3, 'HI'), ('7LW-EN', 1, 11, 6, 4, 'VE'),
  ('7LW-EN', 1, 11, 7, 1, 'WA'), ('7LW-EN', 1, 11, 7, 2, 'IT'), ('7LW-EN', 1, 11, 7, 3, 'ER');

-- Zone 1 "Sunrise", puzzle 12
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN', 1, 12, 1, 'round fruit that can be red or green', 'APPLE'),
  ('7LW-EN', 1, 12, 2, 'man-made lake that stores water', 'RESERVOIR'),
  ('7LW-EN', 1, 12, 3, 'clock sound that wakes you', 'ALARM'),
  ('7LW-EN', 1, 12, 4, 'slow land reptile with a shell', 'TORTOISE'),
  ('7LW-EN', 1, 12, 5, 'vegetable that makes you cry when cut', 'ONION'),
  ('7LW-EN', 1, 12, 6, 'sport played with a shuttlecock', 'BADMINTON'),
  ('7LW-EN', 1, 12, 7, 'heavy pan for frying eggs', 'SKILLET');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN', 1, 12, 1, 1, 'AP'), ('7LW-EN', 1, 12, 1, 2, 'PLE'),
  ('7LW-EN', 1, 12, 2, 1, 'RE'), ('7LW-EN', 1, 12, 2, 2, 'SER'), ('7LW-EN', 1, 12, 2, 3, 'VO'), ('7LW-EN', 1, 12, 2, 4, 'IR'),
  ('7LW-EN', 1, 12, 3, 1, 'AL'), ('7LW-EN', 1, 12, 3, 2, 'ARM'),
  ('7LW-EN', 1, 12, 4, 1, 'TOR'), ('7LW-EN', 1, 12, 4, 2, 'TO'), ('7LW-EN', 1, 12, 4, 3, 'I'), ('7LW-EN', 1, 12, 4, 4, 'SE'),
  ('7LW-EN', 1, 12, 5, 1, 'O'), ('7LW-EN', 1, 12, 5, 2, 'NI'), ('7LW-EN', 1, 12, 5, 3, 'ON'),
  ('7LW-EN', 1, 12, 6, 1, 'BAD'), ('7LW-EN', 1, 12, 6, 2, 'MIN'), ('7LW-EN', 1, 12, 6, 3, 'TON'),
  ('7LW-EN', 1, 12, 7, 1, 'SKIL'), ('7LW-EN', 1, 12, 7, 2, 'LET');

-- Zone 1 "Sunrise", puzzle 13
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN', 1, 13, 1, 'the month of Halloween', 'OCTOBER'),
  ('7LW-EN', 1, 13, 2, 'bird with a fan of tail feathers', 'PEACOCK'),
  ('7LW-EN', 1, 13, 3, 'machine that washes plates', 'DISHWASHER'),
  ('7LW-EN', 1, 13, 4, 'cold white flakes', 'SNOW'),
  ('7LW-EN', 1, 13, 5, 'small red fruit with seeds on the outside', 'STRAWBERRY'),
  ('7LW-EN', 1, 13, 6, 'person who puts out fires', 'FIREFIGHTER'),
  ('7LW-EN', 1, 13, 7, 'opposite of day', 'NIGHT');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN', 1, 13, 1, 1, 'OC'), ('7LW-EN', 1, 13, 1, 2, 'TO'), ('7LW-EN', 1, 13, 1, 3, 'BER'),
  ('7LW-EN', 1, 13, 2, 1, 'PE'), ('7LW-EN', 1, 13, 2, 2, 'AC'), ('7LW-EN', 1, 13, 2, 3, 'OCK'),
  ('7LW-EN', 1, 13, 3, 1, 'DI'), ('7LW-EN', 1, 13, 3, 2, 'SHWA'), ('7LW-EN', 1, 13, 3, 3, 'SHER'),
  ('7LW-EN', 1, 13, 4, 1, 'SN'), ('7LW-EN', 1, 13, 4, 2, 'OW'),
  ('7LW-EN', 1, 13, 5, 1, 'STRA'), ('7LW-EN', 1, 13, 5, 2, 'WBER'), ('7LW-EN', 1, 13, 5, 3, 'RY'),
  ('7LW-EN', 1, 13, 6, 1, 'FI'), ('7LW-EN', 1, 13, 6, 2, 'REF'), ('7LW-EN', 1, 13, 6, 3, 'IGH'), ('7LW-EN', 1, 13, 6, 4, 'TER'),
  ('7LW-EN', 1, 13, 7, 1, 'NI'), ('7LW-EN', 1, 13, 7, 2, 'GHT');

-- Zone 1 "Sunrise", puzzle 14
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN', 1, 14, 1, 'sticky sweet food made by bees', 'HONEY'),
  ('7LW-EN', 1, 14, 2, 'glass tank for pet fish', 'AQUARIUM'),
  ('7LW-EN', 1, 14, 3, 'sea animal shaped like a star', 'STARFISH'),
  ('7LW-EN', 1, 14, 4, 'gadget for taking photos', 'CAMERA'),
  ('7LW-EN', 1, 14, 5, 'cushion for your head in bed', 'PILLOW'),
  ('7LW-EN', 1, 14, 6, 'frozen region at the top of the world', 'ARCTIC'),
  ('7LW-EN', 1, 14, 7, 'tool for turning screws', 'SCREWDRIVER');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN', 1, 14, 1, 1, 'HO'), ('7LW-EN', 1, 14, 1, 2, 'NE'), ('7LW-EN', 1, 14, 1, 3, 'Y'),
  ('7LW-EN', 1, 14, 2, 1, 'A'), ('7LW-EN', 1, 14, 2, 2, 'QU'), ('7LW-EN', 1, 14, 2, 3, 'AR'), ('7LW-EN', 1, 14, 2, 4, 'IUM'),
  ('7LW-EN', 1, 14, 3, 1, 'ST'), ('7LW-EN', 1, 14, 3, 2, 'ARF'), ('7LW-EN', 1, 14, 3, 3, 'ISH'),
  ('7LW-EN', 1, 14, 4, 1, 'CA'), ('7LW-EN', 1, 14, 4, 2, 'ME'), ('7LW-EN', 1, 14, 4, 3, 'RA'),
  ('7LW-EN', 1, 14, 5, 1, 'PIL'), ('7LW-EN', 1, 14, 5, 2, 'LOW'),
  ('7LW-EN', 1, 14, 6, 1, 'ARC'), ('7LW-EN', 1, 14, 6, 2, 'TIC'),
  ('7LW-EN', 1, 14, 7, 1, 'SCRE'), ('7LW-EN', 1, 14, 7, 2, 'WDRI'), ('7LW-EN', 1, 14, 7, 3, 'VER');

-- Zone 1 "Sunrise", puzzle 15
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN', 1, 15, 1, 'big frog with a deep croak', 'BULLFROG'),
  ('7LW-EN', 1, 15, 2, 'small red beetle with black spots', 'LADYBUG'),
  ('7LW-EN', 1, 15, 3, 'meal in the middle of the day', 'LUNCH'),
  ('7LW-EN', 1, 15, 4, 'white stick for a blackboard', 'CHALK'),
  ('7LW-EN', 1, 15, 5, 'screen for watching shows at home', 'TELEVISION'),
  ('7LW-EN', 1, 15, 6, 'fruit with fuzzy skin', 'PEACH'),
  ('7LW-EN', 1, 15, 7, 'drops of water from the clouds', 'RAINDROPS');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN', 1, 15, 1, 1, 'BULL'), ('7LW-EN', 1, 15, 1, 2, 'FR'), ('7LW-EN', 1, 15, 1, 3, 'OG'),
  ('7LW-EN', 1, 15, 2, 1, 'LA'), ('7LW-EN', 1, 15, 2, 2, 'DY'), ('7LW-EN', 1, 15, 2, 3, 'BUG'),
  ('7LW-EN', 1, 15, 3, 1, 'LUN'), ('7LW-EN', 1, 15, 3, 2, 'CH'),
  ('7LW-EN', 1, 15, 4, 1, 'CH'), ('7LW-EN', 1, 15, 4, 2, 'ALK'),
  ('7LW-EN', 1, 15, 5, 1, 'TE'), ('7LW-EN', 1, 15, 5, 2, 'LE'), ('7LW-EN', 1, 15, 5, 3, 'VIS'), ('7LW-EN', 1, 15, 5, 4, 'ION'),
  ('7LW-EN', 1, 15, 6, 1, 'PE'), ('7LW-EN', 1, 15, 6, 2, 'ACH'),
  ('7LW-EN', 1, 15, 7, 1, 'RA'), ('7LW-EN', 1, 15, 7, 2, 'IN'), ('7LW-EN', 1, 15, 7, 3, 'DR'), ('7LW-EN', 1, 15, 7, 4, 'OPS');

-- Zone 1 "Sunrise", puzzle 16
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN', 1, 16, 1, 'leader of a ship', 'CAPTAIN'),
  ('7LW-EN', 1, 16, 2, 'shelter for a dog', 'KENNEL'),
  ('7LW-EN', 1, 16, 3, 'white powder for baking', 'FLOUR'),
  ('7LW-EN', 1, 16, 4, 'glass globe that lights a room', 'LIGHTBULB'),
  ('7LW-EN', 1, 16, 5, 'shop that sells medicine', 'PHARMACY'),
  ('7LW-EN', 1, 16, 6, 'house made of snow blocks', 'IGLOO'),
  ('7LW-EN', 1, 16, 7, 'clear drinking vessel', 'GLASS');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN', 1, 16, 1, 1, 'CAP'), ('7LW-EN', 1, 16, 1, 2, 'TA'), ('7LW-EN', 1, 16, 1, 3, 'IN'),
  ('7LW-EN', 1, 16, 2, 1, 'KE'), ('7LW-EN', 1, 16, 2, 2, 'NN'), ('7LW-EN', 1, 16, 2, 3, 'EL'),
  ('7LW-EN', 1, 16, 3, 1, 'FLO'), ('7LW-EN', 1, 16, 3, 2, 'UR'),
  ('7LW-EN', 1, 16, 4, 1, 'LI'), ('7LW-EN', 1, 16, 4, 2, 'GHT'), ('7LW-EN', 1, 16, 4, 3, 'BULB'),
  ('7LW-EN', 1, 16, 5, 1, 'PH'), ('7LW-EN', 1, 16, 5, 2, 'AR'), ('7LW-EN', 1, 16, 5, 3, 'MA'), ('7LW-EN', 1, 16, 5, 4, 'CY'),
  ('7LW-EN', 1, 16, 6, 1, 'IG'), ('7LW-EN', 1, 16, 6, 2, 'LO'), ('7LW-EN', 1, 16, 6, 3, 'O'),
  ('7LW-EN', 1, 16, 7, 1, 'GL'), ('7LW-EN', 1, 16, 7, 2, 'ASS');

-- Zone 1 "Sunrise", puzzle 17
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN', 1, 17, 1, 'the largest planet', 'JUPITER'),
  ('7LW-EN', 1, 17, 2, 'striped insect that can sting', 'WASP'),
  ('7LW-EN', 1, 17, 3, 'drink made from lemons and sugar', 'LEMONADE'),
  ('7LW-EN', 1, 17, 4, 'big scissors for trimming hedges', 'SHEARS'),
  ('7LW-EN', 1, 17, 5, 'tool for cleaning teeth', 'TOOTHBRUSH'),
  ('7LW-EN', 1, 17, 6, 'big cat with a mane', 'LION'),
  ('7LW-EN', 1, 17, 7, 'instrument with six strings', 'GUITAR');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN', 1, 17, 1, 1, 'JU'), ('7LW-EN', 1, 17, 1, 2, 'PI'), ('7LW-EN', 1, 17, 1, 3, 'TER'),
  ('7LW-EN', 1, 17, 2, 1, 'WA'), ('7LW-EN', 1, 17, 2, 2, 'SP'),
  ('7LW-EN', 1, 17, 3, 1, 'LE'), ('7LW-EN', 1, 17, 3, 2, 'MO'), ('7LW-EN', 1, 17, 3, 3, 'NA'), ('7LW-EN', 1, 17, 3, 4, 'DE'),
  ('7LW-EN', 1, 17, 4, 1, 'SHE'), ('7LW-EN', 1, 17, 4, 2, 'ARS'),
  ('7LW-EN', 1, 17, 5, 1, 'TO'), ('7LW-EN', 1, 17, 5, 2, 'OTH'), ('7LW-EN', 1, 17, 5, 3, 'BR'), ('7LW-EN', 1, 17, 5, 4, 'USH'),
  ('7LW-EN', 1, 17, 6, 1, 'LI'), ('7LW-EN', 1, 17, 6, 2, 'ON'),
  ('7LW-EN', 1, 17, 7, 1, 'GU'), ('7LW-EN', 1, 17, 7, 2, 'IT'), ('7LW-EN', 1, 17, 7, 3, 'AR');

-- Zone 1 "Sunrise", puzzle 18
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN', 1, 18, 1, 'sport with hoops', 'BASKETBALL'),
  ('7LW-EN', 1, 18, 2, 'board for sliding down snowy hills', 'SNOWBOARD'),
  ('7LW-EN', 1, 18, 3, 'home of a king and queen', 'CASTLE'),
  ('7LW-EN', 1, 18, 4, 'the largest sea mammal', 'WHALE'),
  ('7LW-EN', 1, 18, 5, 'hard candy on a stick', 'LOLLIPOP'),
  ('7LW-EN', 1, 18, 6, 'breakfast food eaten with milk', 'CEREAL'),
  ('7LW-EN', 1, 18, 7, 'the red planet', 'MARS');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN', 1, 18, 1, 1, 'BAS'), ('7LW-EN', 1, 18, 1, 2, 'KET'), ('7LW-EN', 1, 18, 1, 3, 'BALL'),
  ('7LW-EN', 1, 18, 2, 1, 'SN'), ('7LW-EN', 1, 18, 2, 2, 'OW'), ('7LW-EN', 1, 18, 2, 3, 'BO'), ('7LW-EN', 1, 18, 2, 4, 'ARD'),
  ('7LW-EN', 1, 18, 3, 1, 'CA'), ('7LW-EN', 1, 18, 3, 2, 'ST'), ('7LW-EN', 1, 18, 3, 3, 'LE'),
  ('7LW-EN', 1, 18, 4, 1, 'WHA'), ('7LW-EN', 1, 18, 4, 2, 'LE'),
  ('7LW-EN', 1, 18, 5, 1, 'LOL'), ('7LW-EN', 1, 18, 5, 2, 'LI'), ('7LW-EN', 1, 18, 5, 3, 'POP'),
  ('7LW-EN', 1, 18, 6, 1, 'CE'), ('7LW-EN', 1, 18, 6, 2, 'RE'), ('7LW-EN', 1, 18, 6, 3, 'AL'),
  ('7LW-EN', 1, 18, 7, 1, 'MA'), ('7LW-EN', 1, 18, 7, 2, 'RS');

-- Zone 1 "Sunrise", puzzle 19
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN', 1, 19, 1, 'number after nineteen', 'TWENTY'),
  ('7LW-EN', 1, 19, 2, 'pink bird that stands on one leg', 'FLAMINGO'),
  ('7LW-EN', 1, 19, 3, 'you blow them out on a birthday cake', 'CANDLES'),
  ('7LW-EN', 1, 19, 4, 'hot dry sandy land', 'DESERT'),
  ('7LW-EN', 1, 19, 5, 'soft toy bear', 'TEDDY'),
  ('7LW-EN', 1, 19, 6, 'ring-shaped fried treat', 'DONUT'),
  ('7LW-EN', 1, 19, 7, 'room where you sleep', 'BEDROOM');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN', 1, 19, 1, 1, 'TW'), ('7LW-EN', 1, 19, 1, 2, 'EN'), ('7LW-EN', 1, 19, 1, 3, 'TY'),
  ('7LW-EN', 1, 19, 2, 1, 'FL'), ('7LW-EN', 1, 19, 2, 2, 'AM'), ('7LW-EN', 1, 19, 2, 3, 'IN'), ('7LW-EN', 1, 19, 2, 4, 'GO'),
  ('7LW-EN', 1, 19, 3, 1, 'CA'), ('7LW-EN', 1, 19, 3, 2, 'ND'), ('7LW-EN', 1, 19, 3, 3, 'LES'),
  ('7LW-EN', 1, 19, 4, 1, 'DE'), ('7LW-EN', 1, 19, 4, 2, 'SE'), ('7LW-EN', 1, 19, 4, 3, 'RT'),
  ('7LW-EN', 1, 19, 5, 1, 'TED'), ('7LW-EN', 1, 19, 5, 2, 'DY'),
  ('7LW-EN', 1, 19, 6, 1, 'DO'), ('7LW-EN', 1, 19, 6, 2, 'NUT'),
  ('7LW-EN', 1, 19, 7, 1, 'BE'), ('7LW-EN', 1, 19, 7, 2, 'DRO'), ('7LW-EN', 1, 19, 7, 3, 'OM');

-- Zone 1 "Sunrise", puzzle 20
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN', 1, 20, 1, 'bushy-tailed animal that gathers nuts', 'SQUIRREL'),
  ('7LW-EN', 1, 20, 2, 'bird that sings at night', 'NIGHTINGALE'),
  ('7LW-EN', 1, 20, 3, 'precious yellow metal', 'GOLD'),
  ('7LW-EN', 1, 20, 4, 'meal at the end of the day', 'DINNER'),
  ('7LW-EN', 1, 20, 5, 'dish of leaves with dressing', 'SALAD'),
  ('7LW-EN', 1, 20, 6, 'button that rings by the front door', 'DOORBELL'),
  ('7LW-EN', 1, 20, 7, 'large group playing classical music', 'ORCHESTRA');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN', 1, 20, 1, 1, 'SQU'), ('7LW-EN', 1, 20, 1, 2, 'IR'), ('7LW-EN', 1, 20, 1, 3, 'REL'),
  ('7LW-EN', 1, 20, 2, 1, 'NIGH'), ('7LW-EN', 1, 20, 2, 2, 'TI'), ('7LW-EN', 1, 20, 2, 3, 'NGA'), ('7LW-EN', 1, 20, 2, 4, 'LE'),
  ('7LW-EN', 1, 20, 3, 1, 'GO'), ('7LW-EN', 1, 20, 3, 2, 'LD'),
  ('7LW-EN', 1, 20, 4, 1, 'DIN'), ('7LW-EN', 1, 20, 4, 2, 'NER'),
  ('7LW-EN', 1, 20, 5, 1, 'SA'), ('7LW-EN', 1, 20, 5, 2, 'LAD'),
  ('7LW-EN', 1, 20, 6, 1, 'DO'), ('7LW-EN', 1, 20, 6, 2, 'ORB'), ('7LW-EN', 1, 20, 6, 3, 'ELL'),
  ('7LW-EN', 1, 20, 7, 1, 'OR'), ('7LW-EN', 1, 20, 7, 2, 'CH'), ('7LW-EN', 1, 20, 7, 3, 'ES'), ('7LW-EN', 1, 20, 7, 4, 'TRA');

-- Zone 1 "Sunrise", puzzle 21
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN', 1, 21, 1, 'hard outside of an egg', 'EGGSHELL'),
  ('7LW-EN', 1, 21, 2, 'tool for digging', 'SHOVEL'),
  ('7LW-EN', 1, 21, 3, 'baby duck', 'DUCKLING'),
  ('7LW-EN', 1, 21, 4, 'warm winter hand covers', 'MITTENS'),
  ('7LW-EN', 1, 21, 5, 'yellow dairy spread', 'BUTTER'),
  ('7LW-EN', 1, 21, 6, 'small room where clothes hang', 'CLOSET'),
  ('7LW-EN', 1, 21, 7, 'white drink from cows', 'MILK');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN', 1, 21, 1, 1, 'EGG'), ('7LW-EN', 1, 21, 1, 2, 'SH'), ('7LW-EN', 1, 21, 1, 3, 'ELL'),
  ('7LW-EN', 1, 21, 2, 1, 'SH'), ('7LW-EN', 1, 21, 2, 2, 'OV'), ('7LW-EN', 1, 21, 2, 3, 'EL'),
  ('7LW-EN', 1, 21, 3, 1, 'DU'), ('7LW-EN', 1, 21, 3, 2, 'CK'), ('7LW-EN', 1, 21, 3, 3, 'LI'), ('7LW-EN', 1, 21, 3, 4, 'NG'),
  ('7LW-EN', 1, 21, 4, 1, 'MI'), ('7LW-EN', 1, 21, 4, 2, 'TT'), ('7LW-EN', 1, 21, 4, 3, 'ENS'),
  ('7LW-EN', 1, 21, 5, 1, 'BUT'), ('7LW-EN', 1, 21, 5, 2, 'TER'),
  ('7LW-EN', 1, 21, 6, 1, 'CL'), ('7LW-EN', 1, 21, 6, 2, 'OS'), ('7LW-EN', 1, 21, 6, 3, 'ET'),
  ('7LW-EN', 1, 21, 7, 1, 'MI'), ('7LW-EN', 1, 21, 7, 2, 'LK');

-- Zone 1 "Sunrise", puzzle 22
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN', 1, 22, 1, 'person who grows crops', 'FARMER'),
  ('7LW-EN', 1, 22, 2, 'toy that goes up and down on a string', 'YOYO'),
  ('7LW-EN', 1, 22, 3, 'little wooden home for birds', 'BIRDHOUSE'),
  ('7LW-EN', 1, 22, 4, 'soft sweet dessert', 'PUDDING'),
  ('7LW-EN', 1, 22, 5, 'long reptile with sharp teeth', 'CROCODILE'),
  ('7LW-EN', 1, 22, 6, 'small green vegetables in a pod', 'PEAS'),
  ('7LW-EN', 1, 22, 7, 'the first month', 'JANUARY');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN', 1, 22, 1, 1, 'FAR'), ('7LW-EN', 1, 22, 1, 2, 'MER'),
  ('7LW-EN', 1, 22, 2, 1, 'YO'), ('7LW-EN', 1, 22, 2, 2, 'YO'),
  ('7LW-EN', 1, 22, 3, 1, 'BIRD'), ('7LW-EN', 1, 22, 3, 2, 'HO'), ('7LW-EN', 1, 22, 3, 3, 'U'), ('7LW-EN', 1, 22, 3, 4, 'SE'),
  ('7LW-EN', 1, 22, 4, 1, 'PUD'), ('7LW-EN', 1, 22, 4, 2, 'DING'),
  ('7LW-EN', 1, 22, 5, 1, 'CRO'), ('7LW-EN', 1, 22, 5, 2, 'CO'), ('7LW-EN', 1, 22, 5, 3, 'DI'), ('7LW-EN', 1, 22, 5, 4, 'LE'),
  ('7LW-EN', 1, 22, 6, 1, 'PE'), ('7LW-EN', 1, 22, 6, 2, 'AS'),
  ('7LW-EN', 1, 22, 7, 1, 'JA'), ('7LW-EN', 1, 22, 7, 2, 'NU'), ('7LW-EN', 1, 22, 7, 3, 'A'), ('7LW-EN', 1, 22, 7, 4, 'RY');

-- Zone 1 "Sunrise", puzzle 23
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN', 1, 23, 1, 'book of maps', 'ATLAS'),
  ('7LW-EN', 1, 23, 2, 'game played on ice with sticks', 'HOCKEY'),
  ('7LW-EN', 1, 23, 3, 'mound built by tiny insects', 'ANTHILL'),
  ('7LW-EN', 1, 23, 4, 'shoes for running', 'SNEAKERS'),
  ('7LW-EN', 1, 23, 5, 'the number of legs on a spider', 'EIGHT'),
  ('7LW-EN', 1, 23, 6, 'warm light from our star', 'SUNSHINE'),
  ('7LW-EN', 1, 23, 7, 'a bouquet is a bunch of these', 'FLOWERS');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN', 1, 23, 1, 1, 'AT'), ('7LW-EN', 1, 23, 1, 2, 'LAS'),
  ('7LW-EN', 1, 23, 2, 1, 'HO'), ('7LW-EN', 1, 23, 2, 2, 'CK'), ('7LW-EN', 1, 23, 2, 3, 'E'), ('7LW-EN', 1, 23, 2, 4, 'Y'),
  ('7LW-EN', 1, 23, 3, 1, 'AN'), ('7LW-EN', 1, 23, 3, 2, 'TH'), ('7LW-EN', 1, 23, 3, 3, 'ILL'),
  ('7LW-EN', 1, 23, 4, 1, 'SNE'), ('7LW-EN', 1, 23, 4, 2, 'AK'), ('7LW-EN', 1, 23, 4, 3, 'ERS'),
  ('7LW-EN', 1, 23, 5, 1, 'E'), ('7LW-EN', 1, 23, 5, 2, 'IGHT'),
  ('7LW-EN', 1, 23, 6, 1, 'SUN'), ('7LW-EN', 1, 23, 6, 2, 'SHI'), ('7LW-EN', 1, 23, 6, 3, 'NE'),
  ('7LW-EN', 1, 23, 7, 1, 'FL'), ('7LW-EN', 1, 23, 7, 2, 'OW'), ('7LW-EN', 1, 23, 7, 3, 'ERS');

-- Zone 1 "Sunrise", puzzle 24
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN', 1, 24, 1, 'person who delivers letters', 'MAILMAN'),
  ('7LW-EN', 1, 24, 2, 'device for talking to faraway friends', 'TELEPHONE'),
  ('7LW-EN', 1, 24, 3, 'coat of a sheep', 'WOOL'),
  ('7LW-EN', 1, 24, 4, 'playground seat that goes back and forth', 'SWING'),
  ('7LW-EN', 1, 24, 5, 'shape of a ball', 'SPHERE'),
  ('7LW-EN', 1, 24, 6, 'toy bricks for building', 'BLOCKS'),
  ('7LW-EN', 1, 24, 7, 'big fruit that is green outside and red inside', 'WATERMELON');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN', 1, 24, 1, 1, 'MA'), ('7LW-EN', 1, 24, 1, 2, 'IL'), ('7LW-EN', 1, 24, 1, 3, 'MAN'),
  ('7LW-EN', 1, 24, 2, 1, 'TE'), ('7LW-EN', 1, 24, 2, 2, 'LE'), ('7LW-EN', 1, 24, 2, 3, 'PHO'), ('7LW-EN', 1, 24, 2, 4, 'NE'),
  ('7LW-EN', 1, 24, 3, 1, 'WO'), ('7LW-EN', 1, 24, 3, 2, 'OL'),
  ('7LW-EN', 1, 24, 4, 1, 'SW'), ('7LW-EN', 1, 24, 4, 2, 'ING'),
  ('7LW-EN', 1, 24, 5, 1, 'SP'), ('7LW-EN', 1, 24, 5, 2, 'HE'), ('7LW-EN', 1, 24, 5, 3, 'RE'),
  ('7LW-EN', 1, 24, 6, 1, 'BL'), ('7LW-EN', 1, 24, 6, 2, 'OCKS'),
  ('7LW-EN', 1, 24, 7, 1, 'WA'), ('7LW-EN', 1, 24, 7, 2, 'TER'), ('7LW-EN', 1, 24, 7, 3, 'ME'), ('7LW-EN', 1, 24, 7, 4, 'LON');

-- Zone 1 "Sunrise", puzzle 25
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN', 1, 25, 1, 'season of falling leaves', 'AUTUMN'),
  ('7LW-EN', 1, 25, 2, 'large vehicle for carrying goods', 'TRUCK'),
  ('7LW-EN', 1, 25, 3, 'signal light for ships', 'BEACON'),
  ('7LW-EN', 1, 25, 4, 'small cake for one person', 'CUPCAKE'),
  ('7LW-EN', 1, 25, 5, 'mountain that erupts', 'VOLCANO'),
  ('7LW-EN', 1, 25, 6, 'group of wolves', 'PACK'),
  ('7LW-EN', 1, 25, 7, 'book of words and their meanings', 'DICTIONARY');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN', 1, 25, 1, 1, 'A'), ('7LW-EN', 1, 25, 1, 2, 'UT'), ('7LW-EN', 1, 25, 1, 3, 'UMN'),
  ('7LW-EN', 1, 25, 2, 1, 'TR'), ('7LW-EN', 1, 25, 2, 2, 'UCK'),
  ('7LW-EN', 1, 25, 3, 1, 'BE'), ('7LW-EN', 1, 25, 3, 2, 'AC'), ('7LW-EN', 1, 25, 3, 3, 'ON'),
  ('7LW-EN', 1, 25, 4, 1, 'CUP'), ('7LW-EN', 1, 25, 4, 2, 'CA'), ('7LW-EN', 1, 25, 4, 3, 'KE'),
  ('7LW-EN', 1, 25, 5, 1, 'VOL'), ('7LW-EN', 1, 25, 5, 2, 'CA'), ('7LW-EN', 1, 25, 5, 3, 'NO'),
  ('7LW-EN', 1, 25, 6, 1, 'PA'), ('7LW-EN', 1, 25, 6, 2, 'CK'),
  ('7LW-EN', 1, 25, 7, 1, 'DIC'), ('7LW-EN', 1, 25, 7, 2, 'TI'), ('7LW-EN', 1, 25, 7, 3, 'ON'), ('7LW-EN', 1, 25, 7, 4, 'ARY');

-- Zone 2 "Chocolate", puzzle 1
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN', 2, 1, 1, 'nut often paired with chocolate', 'HAZELNUT'),
  ('7LW-EN', 2, 1, 2, 'bean that chocolate is made from', 'CACAO'),
  ('7LW-EN', 2, 1, 3, 'fudgy chocolate square', 'BROWNIE'),
  ('7LW-EN', 2, 1, 4, 'pot of melted chocolate for dipping', 'FONDUE'),
  ('7LW-EN', 2, 1, 5, 'round chocolate candy dusted with cocoa', 'TRUFFLE'),
  ('7LW-EN', 2, 1, 6, 'soft puffy sweet for hot cocoa', 'MARSHMALLOW'),
  ('7LW-EN', 2, 1, 7, 'glaze of chocolate and cream', 'GANACHE');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN', 2, 1, 1, 1, 'HA'), ('7LW-EN', 2, 1, 1, 2, 'ZEL'), ('7LW-EN', 2, 1, 1, 3, 'NUT'),
  ('7LW-EN', 2, 1, 2, 1, 'CA'), ('7LW-EN', 2, 1, 2, 2, 'CA'), ('7LW-EN', 2, 1, 2, 3, 'O'),
  ('7LW-EN', 2, 1, 3, 1, 'BROW'), ('7LW-EN', 2, 1, 3, 2, 'NI'), ('7LW-EN', 2, 1, 3, 3, 'E'),
  ('7LW-EN', 2, 1, 4, 1, 'FON'), ('7LW-EN', 2, 1, 4, 2, 'DU'), ('7LW-EN', 2, 1, 4, 3, 'E'),
  ('7LW-EN', 2, 1, 5, 1, 'TRUF'), ('7LW-EN', 2, 1, 5, 2, 'FLE'),
  ('7LW-EN', 2, 1, 6, 1, 'MAR'), ('7LW-EN', 2, 1, 6, 2, 'SHMA'), ('7LW-EN', 2, 1, 6, 3, 'LLOW'),
  ('7LW-EN', 2, 1, 7, 1, 'GA'), ('7LW-EN', 2, 1, 7, 2, 'NA'), ('7LW-EN', 2, 1, 7, 3, 'CHE');

-- Zone 2 "Chocolate", puzzle 2
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN', 2, 2, 1, 'thick drink blended with ice cream', 'MILKSHAKE'),
  ('7LW-EN', 2, 2, 2, 'sweet almond paste', 'MARZIPAN'),
  ('7LW-EN', 2, 2, 3, 'holiday of chocolate eggs', 'EASTER'),
  ('7LW-EN', 2, 2, 4, 'chewy sweet of boiled sugar and butter', 'TOFFEE'),
  ('7LW-EN', 2, 2, 5, 'maker of fine chocolates', 'CHOCOLATIER'),
  ('7LW-EN', 2, 2, 6, 'chocolate powder', 'COCOA'),
  ('7LW-EN', 2, 2, 7, 'card sent on February the fourteenth', 'VALENTINE');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN', 2, 2, 1, 1, 'MILK'), ('7LW-EN', 2, 2, 1, 2, 'SHA'), ('7LW-EN', 2, 2, 1, 3, 'KE'),
  ('7LW-EN', 2, 2, 2, 1, 'MAR'), ('7LW-EN', 2, 2, 2, 2, 'ZI'), ('7LW-EN', 2, 2, 2, 3, 'PAN'),
  ('7LW-EN', 2, 2, 3, 1, 'EAS'), ('7LW-EN', 2, 2, 3, 2, 'TER'),
  ('7LW-EN', 2, 2, 4, 1, 'TOF'), ('7LW-EN', 2, 2, 4, 2, 'FEE'),
  ('7LW-EN', 2, 2, 5, 1, 'CHO'), ('7LW-EN', 2, 2, 5, 2, 'CO'), ('7LW-EN', 2, 2, 5, 3, 'LAT'), ('7LW-EN', 2, 2, 5, 4, 'IER'),
  ('7LW-EN', 2, 2, 6, 1, 'CO'), ('7LW-EN', 2, 2, 6, 2, 'COA'),
  ('7LW-EN', 2, 2, 7, 1, 'VA'), ('7LW-EN', 2, 2, 7, 2, 'LEN'), ('7LW-EN', 2, 2, 7, 3, 'TI'), ('7LW-EN', 2, 2, 7, 4, 'NE');

-- Zone 2 "Chocolate", puzzle 3
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN', 2, 3, 1, 'puffed baked egg dish', 'SOUFFLE'),
  ('7LW-EN', 2, 3, 2, 'soft candy made of sugar, butter and milk', 'FUDGE'),
  ('7LW-EN', 2, 3, 3, 'chewy coconut cookie', 'MACAROON'),
  ('7LW-EN', 2, 3, 4, 'nut and sugar sweet', 'PRALINE'),
  ('7LW-EN', 2, 3, 5, 'golden sauce of melted sugar', 'CARAMEL'),
  ('7LW-EN', 2, 3, 6, 'long pastry filled with cream', 'ECLAIR'),
  ('7LW-EN', 2, 3, 7, 'Italian dessert with coffee', 'TIRAMISU');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN', 2, 3, 1, 1, 'SO'), ('7LW-EN', 2, 3, 1, 2, 'UF'), ('7LW-EN', 2, 3, 1, 3, 'FLE'),
  ('7LW-EN', 2, 3, 2, 1, 'FUD'), ('7LW-EN', 2, 3, 2, 2, 'GE'),
  ('7LW-EN', 2, 3, 3, 1, 'MA'), ('7LW-EN', 2, 3, 3, 2, 'CAR'), ('7LW-EN', 2, 3, 3, 3, 'OON'),
  ('7LW-EN', 2, 3, 4, 1, 'PRA'), ('7LW-EN', 2, 3, 4, 2, 'LI'), ('7LW-EN', 2, 3, 4, 3, 'NE'),
  ('7LW-EN', 2, 3, 5, 1, 'CA'), ('7LW-EN', 2, 3, 5, 2, 'RA'), ('7LW-EN', 2, 3, 5, 3, 'MEL'),
  ('7LW-EN', 2, 3, 6, 1, 'ECL'), ('7LW-EN', 2, 3, 6, 2, 'AIR'),
  ('7LW-EN', 2, 3, 7, 1, 'TI'), ('7LW-EN', 2, 3, 7, 2, 'RA'), ('7LW-EN', 2, 3, 7, 3, 'MI'), ('7LW-EN', 2, 3, 7, 4, 'SU');

-- Zone 3 "Meadow", puzzle 1
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN', 3, 1, 1, 'white petals around a yellow middle', 'DAISY'),
  ('7LW-EN', 3, 1, 2, 'hopping animal with long ears', 'RABBIT'),
  ('7LW-EN', 3, 1, 3, 'big fuzzy buzzing insect', 'BUMBLEBEE'),
  ('7LW-EN', 3, 1, 4, 'plant with three leaves', 'CLOVER'),
  ('7LW-EN', 3, 1, 5, 'small brown songbird', 'SPARROW'),
  ('7LW-EN', 3, 1, 6, 'barrier around a field', 'FENCE'),
  ('7LW-EN', 3, 1, 7, 'small round blue berry', 'BLUEBERRY');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN', 3, 1, 1, 1, 'DA'), ('7LW-EN', 3, 1, 1, 2, 'I'), ('7LW-EN', 3, 1, 1, 3, 'SY'),
  ('7LW-EN', 3, 1, 2, 1, 'RAB'), ('7LW-EN', 3, 1, 2, 2, 'BIT'),
  ('7LW-EN', 3, 1, 3, 1, 'BUM'), ('7LW-EN', 3, 1, 3, 2, 'BLE'), ('7LW-EN', 3, 1, 3, 3, 'BE'), ('7LW-EN', 3, 1, 3, 4, 'E'),
  ('7LW-EN', 3, 1, 4, 1, 'CLO'), ('7LW-EN', 3, 1, 4, 2, 'VER'),
  ('7LW-EN', 3, 1, 5, 1, 'SP'), ('7LW-EN', 3, 1, 5, 2, 'AR'), ('7LW-EN', 3, 1, 5, 3, 'ROW'),
  ('7LW-EN', 3, 1, 6, 1, 'FEN'), ('7LW-EN', 3, 1, 6, 2, 'CE'),
  ('7LW-EN', 3, 1, 7, 1, 'BLU'), ('7LW-EN', 3, 1, 7, 2, 'EB'), ('7LW-EN', 3, 1, 7, 3, 'ER'), ('7LW-EN', 3, 1, 7, 4, 'RY');

-- Zone 3 "Meadow", puzzle 2
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN', 3, 2, 1, 'nut from an oak', 'ACORN'),
  ('7LW-EN', 3, 2, 2, 'home for horses', 'STABLE'),
  ('7LW-EN', 3, 2, 3, 'fluffy seed head you blow on', 'DANDELION'),
  ('7LW-EN', 3, 2, 4, 'picnic cover', 'BLANKET'),
  ('7LW-EN', 3, 2, 5, 'insect that glows at night', 'FIREFLY'),
  ('7LW-EN', 3, 2, 6, 'path for walkers', 'FOOTPATH'),
  ('7LW-EN', 3, 2, 7, 'baby sheep', 'LAMB');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN', 3, 2, 1, 1, 'AC'), ('7LW-EN', 3, 2, 1, 2, 'ORN'),
  ('7LW-EN', 3, 2, 2, 1, 'STA'), ('7LW-EN', 3, 2, 2, 2, 'BLE'),
  ('7LW-EN', 3, 2, 3, 1, 'DAN'), ('7LW-EN', 3, 2, 3, 2, 'DE'), ('7LW-EN', 3, 2, 3, 3, 'LI'), ('7LW-EN', 3, 2, 3, 4, 'ON'),
  ('7LW-EN', 3, 2, 4, 1, 'BL'), ('7LW-EN', 3, 2, 4, 2, 'AN'), ('7LW-EN', 3, 2, 4, 3, 'KET'),
  ('7LW-EN', 3, 2, 5, 1, 'FI'), ('7LW-EN', 3, 2, 5, 2, 'RE'), ('7LW-EN', 3, 2, 5, 3, 'FLY'),
  ('7LW-EN', 3, 2, 6, 1, 'FO'), ('7LW-EN', 3, 2, 6, 2, 'OT'), ('7LW-EN', 3, 2, 6, 3, 'PA'), ('7LW-EN', 3, 2, 6, 4, 'TH'),
  ('7LW-EN', 3, 2, 7, 1, 'LA'), ('7LW-EN', 3, 2, 7, 2, 'MB');

-- Zone 3 "Meadow", puzzle 3
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN', 3, 3, 1, 'cows on a farm', 'CATTLE'),
  ('7LW-EN', 3, 3, 2, 'red songbird with a crest', 'CARDINAL'),
  ('7LW-EN', 3, 3, 3, 'bird that drums on trees', 'WOODPECKER'),
  ('7LW-EN', 3, 3, 4, 'baby frog with a tail', 'TADPOLE'),
  ('7LW-EN', 3, 3, 5, 'purple herb with a sweet smell', 'LAVENDER'),
  ('7LW-EN', 3, 3, 6, 'tower with sails turned by the wind', 'WINDMILL'),
  ('7LW-EN', 3, 3, 7, 'straw figure that guards crops', 'SCARECROW');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN', 3, 3, 1, 1, 'CATT'), ('7LW-EN', 3, 3, 1, 2, 'LE'),
  ('7LW-EN', 3, 3, 2, 1, 'CAR'), ('7LW-EN', 3, 3, 2, 2, 'DI'), ('7LW-EN', 3, 3, 2, 3, 'NAL'),
  ('7LW-EN', 3, 3, 3, 1, 'WO'), ('7LW-EN', 3, 3, 3, 2, 'ODP'), ('7LW-EN', 3, 3, 3, 3, 'ECK'), ('7LW-EN', 3, 3, 3, 4, 'ER'),
  ('7LW-EN', 3, 3, 4, 1, 'TAD'), ('7LW-EN', 3, 3, 4, 2, 'PO'), ('7LW-EN', 3, 3, 4, 3, 'LE'),
  ('7LW-EN', 3, 3, 5, 1, 'LA'), ('7LW-EN', 3, 3, 5, 2, 'VEN'), ('7LW-EN', 3, 3, 5, 3, 'DER'),
  ('7LW-EN', 3, 3, 6, 1, 'WIND'), ('7LW-EN', 3, 3, 6, 2, 'MILL'),
  ('7LW-EN', 3, 3, 7, 1, 'SCA'), ('7LW-EN', 3, 3, 7, 2, 'REC'), ('7LW-EN', 3, 3, 7, 3, 'ROW');

-- Zone 4 "Lighthouse", puzzle 1
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN', 4, 1, 1, 'heavy hook that holds a ship in place', 'ANCHOR'),
  ('7LW-EN', 4, 1, 2, 'tower that guides ships at night', 'LIGHTHOUSE'),
  ('7LW-EN', 4, 1, 3, 'kitchen on a ship', 'GALLEY'),
  ('7LW-EN', 4, 1, 4, 'flat-bottomed boat for cargo', 'BARGE'),
  ('7LW-EN', 4, 1, 5, 'sea creature with big claws', 'LOBSTER'),
  ('7LW-EN', 4, 1, 6, 'wall that holds back the waves', 'SEAWALL'),
  ('7LW-EN', 4, 1, 7, 'wheel or tiller that steers a ship', 'HELM');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN', 4, 1, 1, 1, 'AN'), ('7LW-EN', 4, 1, 1, 2, 'CH'), ('7LW-EN', 4, 1, 1, 3, 'OR'),
  ('7LW-EN', 4, 1, 2, 1, 'LIGH'), ('7LW-EN', 4, 1, 2, 2, 'THO'), ('7LW-EN', 4, 1, 2, 3, 'U'), ('7LW-EN', 4, 1, 2, 4, 'SE'),
  ('7LW-EN', 4, 1, 3, 1, 'GAL'), ('7LW-EN', 4, 1, 3, 2, 'LE'), ('7LW-EN', 4, 1, 3, 3, 'Y'),
  ('7LW-EN', 4, 1, 4, 1, 'BAR'), ('7LW-EN', 4, 1, 4, 2, 'GE'),
  ('7LW-EN', 4, 1, 5, 1, 'LOB'), ('7LW-EN', 4, 1, 5, 2, 'ST'), ('7LW-EN', 4, 1, 5, 3, 'ER'),
  ('7LW-EN', 4, 1, 6, 1, 'SE'), ('7LW-EN', 4, 1, 6, 2, 'AW'), ('7LW-EN', 4, 1, 6, 3, 'ALL'),
  ('7LW-EN', 4, 1, 7, 1, 'HE'), ('7LW-EN', 4, 1, 7, 2, 'LM');

-- Zone 4 "Lighthouse", puzzle 2
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN', 4, 2, 1, 'rise and fall of the sea', 'TIDE'),
  ('7LW-EN', 4, 2, 2, 'back end of a ship', 'STERN'),
  ('7LW-EN', 4, 2, 3, 'loop knot used by sailors', 'BOWLINE'),
  ('7LW-EN', 4, 2, 4, 'fish with a head like a horse', 'SEAHORSE'),
  ('7LW-EN', 4, 2, 5, 'boat that carries people across water', 'FERRY'),
  ('7LW-EN', 4, 2, 6, 'shellfish that sticks to rocks and hulls', 'BARNACLE'),
  ('7LW-EN', 4, 2, 7, 'edge where land meets sea', 'SHORELINE');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN', 4, 2, 1, 1, 'TI'), ('7LW-EN', 4, 2, 1, 2, 'DE'),
  ('7LW-EN', 4, 2, 2, 1, 'ST'), ('7LW-EN', 4, 2, 2, 2, 'ERN'),
  ('7LW-EN', 4, 2, 3, 1, 'BOW'), ('7LW-EN', 4, 2, 3, 2, 'LI'), ('7LW-EN', 4, 2, 3, 3, 'NE'),
  ('7LW-EN', 4, 2, 4, 1, 'SE'), ('7LW-EN', 4, 2, 4, 2, 'AH'), ('7LW-EN', 4, 2, 4, 3, 'OR'), ('7LW-EN', 4, 2, 4, 4, 'SE'),
  ('7LW-EN', 4, 2, 5, 1, 'FER'), ('7LW-EN', 4, 2, 5, 2, 'RY'),
  ('7LW-EN', 4, 2, 6, 1, 'BAR'), ('7LW-EN', 4, 2, 6, 2, 'NA'), ('7LW-EN', 4, 2, 6, 3, 'CLE'),
  ('7LW-EN', 4, 2, 7, 1, 'SHO'), ('7LW-EN', 4, 2, 7, 2, 'RE'), ('7LW-EN', 4, 2, 7, 3, 'LI'), ('7LW-EN', 4, 2, 7, 4, 'NE');

-- Zone 4 "Lighthouse", puzzle 3
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN', 4, 3, 1, 'pirate''s hidden riches', 'TREASURE'),
  ('7LW-EN', 4, 3, 2, 'big steel box carried on cargo ships', 'CONTAINER'),
  ('7LW-EN', 4, 3, 3, 'seabird with a pouch under its bill', 'PELICAN'),
  ('7LW-EN', 4, 3, 4, 'small pier', 'JETTY'),
  ('7LW-EN', 4, 3, 5, 'prison on a ship', 'BRIG'),
  ('7LW-EN', 4, 3, 6, 'spinning current that pulls things down', 'WHIRLPOOL'),
  ('7LW-EN', 4, 3, 7, 'giant wave caused by an earthquake', 'TSUNAMI');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN', 4, 3, 1, 1, 'TRE'), ('7LW-EN', 4, 3, 1, 2, 'AS'), ('7LW-EN', 4, 3, 1, 3, 'URE'),
  ('7LW-EN', 4, 3, 2, 1, 'CON'), ('7LW-EN', 4, 3, 2, 2, 'TA'), ('7LW-EN', 4, 3, 2, 3, 'IN'), ('7LW-EN', 4, 3, 2, 4, 'ER'),
  ('7LW-EN', 4, 3, 3, 1, 'PE'), ('7LW-EN', 4, 3, 3, 2, 'LI'), ('7LW-EN', 4, 3, 3, 3, 'CAN'),
  ('7LW-EN', 4, 3, 4, 1, 'JET'), ('7LW-EN', 4, 3, 4, 2, 'TY'),
  ('7LW-EN', 4, 3, 5, 1, 'BR'), ('7LW-EN', 4, 3, 5, 2, 'IG'),
  ('7LW-EN', 4, 3, 6, 1, 'WHI'), ('7LW-EN', 4, 3, 6, 2, 'RLPO'), ('7LW-EN', 4, 3, 6, 3, 'OL'),
  ('7LW-EN', 4, 3, 7, 1, 'TSU'), ('7LW-EN', 4, 3, 7, 2, 'NA'), ('7LW-EN', 4, 3, 7, 3, 'MI');

-- Zone 5 "Kitchen", puzzle 1
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN', 5, 1, 1, 'flat tool for flipping pancakes', 'SPATULA'),
  ('7LW-EN', 5, 1, 2, 'wire tool for beating eggs', 'WHISK'),
  ('7LW-EN', 5, 1, 3, 'deep dish for slow-cooked stews', 'CASSEROLE'),
  ('7LW-EN', 5, 1, 4, 'pot that boils water for tea', 'KETTLE'),
  ('7LW-EN', 5, 1, 5, 'tool that shreds cheese', 'GRATER'),
  ('7LW-EN', 5, 1, 6, 'bowl with holes for draining pasta', 'COLANDER'),
  ('7LW-EN', 5, 1, 7, 'big spoon for serving soup', 'LADLE');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN', 5, 1, 1, 1, 'SPA'), ('7LW-EN', 5, 1, 1, 2, 'TU'), ('7LW-EN', 5, 1, 1, 3, 'LA'),
  ('7LW-EN', 5, 1, 2, 1, 'WH'), ('7LW-EN', 5, 1, 2, 2, 'ISK'),
  ('7LW-EN', 5, 1, 3, 1, 'CAS'), ('7LW-EN', 5, 1, 3, 2, 'SE'), ('7LW-EN', 5, 1, 3, 3, 'RO'), ('7LW-EN', 5, 1, 3, 4, 'LE'),
  ('7LW-EN', 5, 1, 4, 1, 'KE'), ('7LW-EN', 5, 1, 4, 2, 'TT'), ('7LW-EN', 5, 1, 4, 3, 'LE'),
  ('7LW-EN', 5, 1, 5, 1, 'GR'), ('7LW-EN', 5, 1, 5, 2, 'AT'), ('7LW-EN', 5, 1, 5, 3, 'ER'),
  ('7LW-EN', 5, 1, 6, 1, 'CO'), ('7LW-EN', 5, 1, 6, 2, 'LAN'), ('7LW-EN', 5, 1, 6, 3, 'DER'),
  ('7LW-EN', 5, 1, 7, 1, 'LAD'), ('7LW-EN', 5, 1, 7, 2, 'LE');

-- Zone 5 "Kitchen", puzzle 2
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN', 5, 2, 1, 'worn to keep clothes clean while cooking', 'APRON'),
  ('7LW-EN', 5, 2, 2, 'machine that browns bread', 'TOASTER'),
  ('7LW-EN', 5, 2, 3, 'oven that heats food with waves', 'MICROWAVE'),
  ('7LW-EN', 5, 2, 4, 'very cold box for ice and frozen food', 'FREEZER'),
  ('7LW-EN', 5, 2, 5, 'machine that makes smoothies', 'BLENDER'),
  ('7LW-EN', 5, 2, 6, 'cooking instructions', 'RECIPE'),
  ('7LW-EN', 5, 2, 7, 'small spoon for measuring', 'TEASPOON');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN', 5, 2, 1, 1, 'AP'), ('7LW-EN', 5, 2, 1, 2, 'RON'),
  ('7LW-EN', 5, 2, 2, 1, 'TO'), ('7LW-EN', 5, 2, 2, 2, 'AS'), ('7LW-EN', 5, 2, 2, 3, 'TER'),
  ('7LW-EN', 5, 2, 3, 1, 'MIC'), ('7LW-EN', 5, 2, 3, 2, 'ROW'), ('7LW-EN', 5, 2, 3, 3, 'AVE'),
  ('7LW-EN', 5, 2, 4, 1, 'FRE'), ('7LW-EN', 5, 2, 4, 2, 'EZ'), ('7LW-EN', 5, 2, 4, 3, 'ER'),
  ('7LW-EN', 5, 2, 5, 1, 'BLEN'), ('7LW-EN', 5, 2, 5, 2, 'DER'),
  ('7LW-EN', 5, 2, 6, 1, 'RE'), ('7LW-EN', 5, 2, 6, 2, 'CI'), ('7LW-EN', 5, 2, 6, 3, 'PE'),
  ('7LW-EN', 5, 2, 7, 1, 'TE'), ('7LW-EN', 5, 2, 7, 2, 'AS'), ('7LW-EN', 5, 2, 7, 3, 'PO'), ('7LW-EN', 5, 2, 7, 4, 'ON');

-- Zone 5 "Kitchen", puzzle 3
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN', 5, 3, 1, 'knives, forks and spoons', 'CUTLERY'),
  ('7LW-EN', 5, 3, 2, 'strong-smelling bulb used in cooking', 'GARLIC'),
  ('7LW-EN', 5, 3, 3, 'pot with a long handle for sauces', 'SAUCEPAN'),
  ('7LW-EN', 5, 3, 4, 'device that rings when the food is ready', 'TIMER'),
  ('7LW-EN', 5, 3, 5, 'cloth for wiping your mouth at meals', 'NAPKIN'),
  ('7LW-EN', 5, 3, 6, 'small room for storing food', 'PANTRY'),
  ('7LW-EN', 5, 3, 7, 'tool for opening a wine bottle', 'CORKSCREW');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN', 5, 3, 1, 1, 'CUT'), ('7LW-EN', 5, 3, 1, 2, 'LE'), ('7LW-EN', 5, 3, 1, 3, 'RY'),
  ('7LW-EN', 5, 3, 2, 1, 'GAR'), ('7LW-EN', 5, 3, 2, 2, 'LIC'),
  ('7LW-EN', 5, 3, 3, 1, 'SA'), ('7LW-EN', 5, 3, 3, 2, 'UC'), ('7LW-EN', 5, 3, 3, 3, 'EP'), ('7LW-EN', 5, 3, 3, 4, 'AN'),
  ('7LW-EN', 5, 3, 4, 1, 'TI'), ('7LW-EN', 5, 3, 4, 2, 'MER'),
  ('7LW-EN', 5, 3, 5, 1, 'NAP'), ('7LW-EN', 5, 3, 5, 2, 'KIN'),
  ('7LW-EN', 5, 3, 6, 1, 'PA'), ('7LW-EN', 5, 3, 6, 2, 'NT'), ('7LW-EN', 5, 3, 6, 3, 'RY'),
  ('7LW-EN', 5, 3, 7, 1, 'CO'), ('7LW-EN', 5, 3, 7, 2, 'RKS'), ('7LW-EN', 5, 3, 7, 3, 'CR'), ('7LW-EN', 5, 3, 7, 4, 'EW');

-- Zone 6 "Summit", puzzle 1
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN', 6, 1, 1, 'great slide of snow down a mountain', 'AVALANCHE'),
  ('7LW-EN', 6, 1, 2, 'highest point', 'PINNACLE'),
  ('7LW-EN', 6, 1, 3, 'climber''s metal clip', 'CARABINER'),
  ('7LW-EN', 6, 1, 4, 'sharp ridge between two valleys', 'ARETE'),
  ('7LW-EN', 6, 1, 5, 'height above sea level', 'ALTITUDE'),
  ('7LW-EN', 6, 1, 6, 'slow river of ice', 'GLACIER'),
  ('7LW-EN', 6, 1, 7, 'wild goat with curved horns', 'IBEX');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN', 6, 1, 1, 1, 'AVA'), ('7LW-EN', 6, 1, 1, 2, 'LAN'), ('7LW-EN', 6, 1, 1, 3, 'CHE'),
  ('7LW-EN', 6, 1, 2, 1, 'PIN'), ('7LW-EN', 6, 1, 2, 2, 'NA'), ('7LW-EN', 6, 1, 2, 3, 'CLE'),
  ('7LW-EN', 6, 1, 3, 1, 'CAR'), ('7LW-EN', 6, 1, 3, 2, 'ABI'), ('7LW-EN', 6, 1, 3, 3, 'NER'),
  ('7LW-EN', 6, 1, 4, 1, 'AR'), ('7LW-EN', 6, 1, 4, 2, 'ETE'),
  ('7LW-EN', 6, 1, 5, 1, 'AL'), ('7LW-EN', 6, 1, 5, 2, 'TI'), ('7LW-EN', 6, 1, 5, 3, 'TU'), ('7LW-EN', 6, 1, 5, 4, 'DE'),
  ('7LW-EN', 6, 1, 6, 1, 'GLA'), ('7LW-EN', 6, 1, 6, 2, 'CI'), ('7LW-EN', 6, 1, 6, 3, 'ER'),
  ('7LW-EN', 6, 1, 7, 1, 'IB'), ('7LW-EN', 6, 1, 7, 2, 'EX');

-- Zone 6 "Summit", puzzle 2
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN', 6, 2, 1, 'long steep slope or cliff', 'ESCARPMENT'),
  ('7LW-EN', 6, 2, 2, 'spiked frame strapped to a boot', 'CRAMPON'),
  ('7LW-EN', 6, 2, 3, 'wooden mountain house', 'CHALET'),
  ('7LW-EN', 6, 2, 4, 'single layer of rock', 'STRATUM'),
  ('7LW-EN', 6, 2, 5, 'narrow steep valley', 'RAVINE'),
  ('7LW-EN', 6, 2, 6, 'hill with a flat top and steep sides', 'MESA'),
  ('7LW-EN', 6, 2, 7, 'treeless frozen plain', 'TUNDRA');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN', 6, 2, 1, 1, 'ESC'), ('7LW-EN', 6, 2, 1, 2, 'ARP'), ('7LW-EN', 6, 2, 1, 3, 'ME'), ('7LW-EN', 6, 2, 1, 4, 'NT'),
  ('7LW-EN', 6, 2, 2, 1, 'CR'), ('7LW-EN', 6, 2, 2, 2, 'AM'), ('7LW-EN', 6, 2, 2, 3, 'PON'),
  ('7LW-EN', 6, 2, 3, 1, 'CH'), ('7LW-EN', 6, 2, 3, 2, 'AL'), ('7LW-EN', 6, 2, 3, 3, 'ET'),
  ('7LW-EN', 6, 2, 4, 1, 'ST'), ('7LW-EN', 6, 2, 4, 2, 'RA'), ('7LW-EN', 6, 2, 4, 3, 'TUM'),
  ('7LW-EN', 6, 2, 5, 1, 'RA'), ('7LW-EN', 6, 2, 5, 2, 'VI'), ('7LW-EN', 6, 2, 5, 3, 'NE'),
  ('7LW-EN', 6, 2, 6, 1, 'ME'), ('7LW-EN', 6, 2, 6, 2, 'SA'),
  ('7LW-EN', 6, 2, 7, 1, 'TUN'), ('7LW-EN', 6, 2, 7, 2, 'DRA');

-- Zone 6 "Summit", puzzle 3
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN', 6, 3, 1, 'pointed tool for breaking rock', 'PICKAXE'),
  ('7LW-EN', 6, 3, 2, 'violent shaking of the ground', 'EARTHQUAKE'),
  ('7LW-EN', 6, 3, 3, 'molten rock under the surface', 'MAGMA'),
  ('7LW-EN', 6, 3, 4, 'large cave', 'CAVERN'),
  ('7LW-EN', 6, 3, 5, 'icicle of stone hanging from a cave roof', 'STALACTITE'),
  ('7LW-EN', 6, 3, 6, 'grouse that turns white in winter', 'PTARMIGAN'),
  ('7LW-EN', 6, 3, 7, 'hairpin bend on a mountain road', 'SWITCHBACK');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN', 6, 3, 1, 1, 'PI'), ('7LW-EN', 6, 3, 1, 2, 'CKA'), ('7LW-EN', 6, 3, 1, 3, 'XE'),
  ('7LW-EN', 6, 3, 2, 1, 'EAR'), ('7LW-EN', 6, 3, 2, 2, 'THQU'), ('7LW-EN', 6, 3, 2, 3, 'AKE'),
  ('7LW-EN', 6, 3, 3, 1, 'MAG'), ('7LW-EN', 6, 3, 3, 2, 'MA'),
  ('7LW-EN', 6, 3, 4, 1, 'CAV'), ('7LW-EN', 6, 3, 4, 2, 'ERN'),
  ('7LW-EN', 6, 3, 5, 1, 'STA'), ('7LW-EN', 6, 3, 5, 2, 'LAC'), ('7LW-EN', 6, 3, 5, 3, 'TI'), ('7LW-EN', 6, 3, 5, 4, 'TE'),
  ('7LW-EN', 6, 3, 6, 1, 'PTAR'), ('7LW-EN', 6, 3, 6, 2, 'MI'), ('7LW-EN', 6, 3, 6, 3, 'GAN'),
  ('7LW-EN', 6, 3, 7, 1, 'SW'), ('7LW-EN', 6, 3, 7, 2, 'ITCH'), ('7LW-EN', 6, 3, 7, 3, 'BACK');

-- Zone 7 "Labyrinth", puzzle 1
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN', 7, 1, 1, 'fear of tight spaces', 'CLAUSTROPHOBIA'),
  ('7LW-EN', 7, 1, 2, 'network of paths made to confuse', 'MAZE'),
  ('7LW-EN', 7, 1, 3, 'hero who found his way out of the labyrinth', 'THESEUS'),
  ('7LW-EN', 7, 1, 4, 'ball of thread, in old usage', 'CLEW'),
  ('7LW-EN', 7, 1, 5, 'winding like a snake', 'SINUOUS'),
  ('7LW-EN', 7, 1, 6, 'street closed at one end', 'CULDESAC'),
  ('7LW-EN', 7, 1, 7, 'puzzling mystery', 'ENIGMA');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN', 7, 1, 1, 1, 'CLA'), ('7LW-EN', 7, 1, 1, 2, 'UST'), ('7LW-EN', 7, 1, 1, 3, 'ROPH'), ('7LW-EN', 7, 1, 1, 4, 'OBIA'),
  ('7LW-EN', 7, 1, 2, 1, 'MA'), ('7LW-EN', 7, 1, 2, 2, 'ZE'),
  ('7LW-EN', 7, 1, 3, 1, 'THE'), ('7LW-EN', 7, 1, 3, 2, 'SE'), ('7LW-EN', 7, 1, 3, 3, 'US'),
  ('7LW-EN', 7, 1, 4, 1, 'CL'), ('7LW-EN', 7, 1, 4, 2, 'EW'),
  ('7LW-EN', 7, 1, 5, 1, 'SI'), ('7LW-EN', 7, 1, 5, 2, 'NU'), ('7LW-EN', 7, 1, 5, 3, 'OUS'),
  ('7LW-EN', 7, 1, 6, 1, 'CUL'), ('7LW-EN', 7, 1, 6, 2, 'DE'), ('7LW-EN', 7, 1, 6, 3, 'SAC'),
  ('7LW-EN', 7, 1, 7, 1, 'EN'), ('7LW-EN', 7, 1, 7, 2, 'IG'), ('7LW-EN', 7, 1, 7, 3, 'MA');

-- Zone 7 "Labyrinth", puzzle 2
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN', 7, 2, 1, 'word that reads the same both ways', 'PALINDROME'),
  ('7LW-EN', 7, 2, 2, 'word made by rearranging letters', 'ANAGRAM'),
  ('7LW-EN', 7, 2, 3, 'message in a secret code', 'CRYPTOGRAM'),
  ('7LW-EN', 7, 2, 4, 'puzzle made of pictures and letters', 'REBUS'),
  ('7LW-EN', 7, 2, 5, 'using too many words', 'VERBOSE'),
  ('7LW-EN', 7, 2, 6, 'study of where words come from', 'ETYMOLOGY'),
  ('7LW-EN', 7, 2, 7, 'open to more than one meaning', 'EQUIVOCAL');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN', 7, 2, 1, 1, 'PAL'), ('7LW-EN', 7, 2, 1, 2, 'IND'), ('7LW-EN', 7, 2, 1, 3, 'ROME'),
  ('7LW-EN', 7, 2, 2, 1, 'AN'), ('7LW-EN', 7, 2, 2, 2, 'AG'), ('7LW-EN', 7, 2, 2, 3, 'RAM'),
  ('7LW-EN', 7, 2, 3, 1, 'CRYP'), ('7LW-EN', 7, 2, 3, 2, 'TOG'), ('7LW-EN', 7, 2, 3, 3, 'RAM'),
  ('7LW-EN', 7, 2, 4, 1, 'RE'), ('7LW-EN', 7, 2, 4, 2, 'BUS'),
  ('7LW-EN', 7, 2, 5, 1, 'VER'), ('7LW-EN', 7, 2, 5, 2, 'BO'), ('7LW-EN', 7, 2, 5, 3, 'SE'),
  ('7LW-EN', 7, 2, 6, 1, 'ETY'), ('7LW-EN', 7, 2, 6, 2, 'MOL'), ('7LW-EN', 7, 2, 6, 3, 'OGY'),
  ('7LW-EN', 7, 2, 7, 1, 'EQU'), ('7LW-EN', 7, 2, 7, 2, 'IVO'), ('7LW-EN', 7, 2, 7, 3, 'CAL');

-- Zone 7 "Labyrinth", puzzle 3
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN', 7, 3, 1, 'long eventful journey', 'ODYSSEY'),
  ('7LW-EN', 7, 3, 2, 'stubbornly refusing to change', 'OBSTINATE'),
  ('7LW-EN', 7, 3, 3, 'lasting a very short time', 'EPHEMERAL'),
  ('7LW-EN', 7, 3, 4, 'saying very little', 'TACITURN'),
  ('7LW-EN', 7, 3, 5, 'sudden flash of understanding', 'EPIPHANY'),
  ('7LW-EN', 7, 3, 6, 'state of not knowing what to do', 'QUANDARY'),
  ('7LW-EN', 7, 3, 7, 'work that imitates another style', 'PASTICHE');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN', 7, 3, 1, 1, 'ODYS'), ('7LW-EN', 7, 3, 1, 2, 'SEY'),
  ('7LW-EN', 7, 3, 2, 1, 'OBS'), ('7LW-EN', 7, 3, 2, 2, 'TIN'), ('7LW-EN', 7, 3, 2, 3, 'ATE'),
  ('7LW-EN', 7, 3, 3, 1, 'EPH'), ('7LW-EN', 7, 3, 3, 2, 'EME'), ('7LW-EN', 7, 3, 3, 3, 'RAL'),
  ('7LW-EN', 7, 3, 4, 1, 'TA'), ('7LW-EN', 7, 3, 4, 2, 'CIT'), ('7LW-EN', 7, 3, 4, 3, 'URN'),
  ('7LW-EN', 7, 3, 5, 1, 'EP'), ('7LW-EN', 7, 3, 5, 2, 'IPH'), ('7LW-EN', 7, 3, 5, 3, 'ANY'),
  ('7LW-EN', 7, 3, 6, 1, 'QU'), ('7LW-EN', 7, 3, 6, 2, 'AND'), ('7LW-EN', 7, 3, 6, 3, 'ARY'),
  ('7LW-EN', 7, 3, 7, 1, 'PA'), ('7LW-EN', 7, 3, 7, 2, 'STI'), ('7LW-EN', 7, 3, 7, 3, 'CHE');

-- Zone 8 "Treasure Chest", puzzle 1
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN', 8, 1, 1, 'old Spanish gold coin', 'DOUBLOON'),
  ('7LW-EN', 8, 1, 2, 'green gemstone', 'EMERALD'),
  ('7LW-EN', 8, 1, 3, 'deep red gemstone', 'RUBY'),
  ('7LW-EN', 8, 1, 4, 'small box for valuables', 'CASKET'),
  ('7LW-EN', 8, 1, 5, 'secret hiding place', 'HIDEOUT'),
  ('7LW-EN', 8, 1, 6, 'pirate''s small telescope', 'SPYGLASS'),
  ('7LW-EN', 8, 1, 7, 'talking bird', 'PARROT');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN', 8, 1, 1, 1, 'DO'), ('7LW-EN', 8, 1, 1, 2, 'UB'), ('7LW-EN', 8, 1, 1, 3, 'LO'), ('7LW-EN', 8, 1, 1, 4, 'ON'),
  ('7LW-EN', 8, 1, 2, 1, 'EM'), ('7LW-EN', 8, 1, 2, 2, 'ER'), ('7LW-EN', 8, 1, 2, 3, 'ALD'),
  ('7LW-EN', 8, 1, 3, 1, 'RU'), ('7LW-EN', 8, 1, 3, 2, 'BY'),
  ('7LW-EN', 8, 1, 4, 1, 'CAS'), ('7LW-EN', 8, 1, 4, 2, 'KET'),
  ('7LW-EN', 8, 1, 5, 1, 'HI'), ('7LW-EN', 8, 1, 5, 2, 'DE'), ('7LW-EN', 8, 1, 5, 3, 'O'), ('7LW-EN', 8, 1, 5, 4, 'UT'),
  ('7LW-EN', 8, 1, 6, 1, 'SP'), ('7LW-EN', 8, 1, 6, 2, 'YGL'), ('7LW-EN', 8, 1, 6, 3, 'ASS'),
  ('7LW-EN', 8, 1, 7, 1, 'PAR'), ('7LW-EN', 8, 1, 7, 2, 'ROT');

-- Zone 8 "Treasure Chest", puzzle 2
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN', 8, 2, 1, 'gem made inside an oyster', 'PEARL'),
  ('7LW-EN', 8, 2, 2, 'hardest gemstone', 'DIAMOND'),
  ('7LW-EN', 8, 2, 3, 'ruler''s golden headpiece', 'CROWN'),
  ('7LW-EN', 8, 2, 4, 'chain worn around the neck', 'NECKLACE'),
  ('7LW-EN', 8, 2, 5, 'bar of gold', 'INGOT'),
  ('7LW-EN', 8, 2, 6, 'charm worn for protection', 'AMULET'),
  ('7LW-EN', 8, 2, 7, 'blue gemstone', 'SAPPHIRE');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN', 8, 2, 1, 1, 'PE'), ('7LW-EN', 8, 2, 1, 2, 'ARL'),
  ('7LW-EN', 8, 2, 2, 1, 'DI'), ('7LW-EN', 8, 2, 2, 2, 'AM'), ('7LW-EN', 8, 2, 2, 3, 'OND'),
  ('7LW-EN', 8, 2, 3, 1, 'CR'), ('7LW-EN', 8, 2, 3, 2, 'OWN'),
  ('7LW-EN', 8, 2, 4, 1, 'NE'), ('7LW-EN', 8, 2, 4, 2, 'CK'), ('7LW-EN', 8, 2, 4, 3, 'LA'), ('7LW-EN', 8, 2, 4, 4, 'CE'),
  ('7LW-EN', 8, 2, 5, 1, 'ING'), ('7LW-EN', 8, 2, 5, 2, 'OT'),
  ('7LW-EN', 8, 2, 6, 1, 'AM'), ('7LW-EN', 8, 2, 6, 2, 'UL'), ('7LW-EN', 8, 2, 6, 3, 'ET'),
  ('7LW-EN', 8, 2, 7, 1, 'SAP'), ('7LW-EN', 8, 2, 7, 2, 'PH'), ('7LW-EN', 8, 2, 7, 3, 'I'), ('7LW-EN', 8, 2, 7, 4, 'RE');

-- Zone 8 "Treasure Chest", puzzle 3
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN', 8, 3, 1, 'person searching the hills for gold', 'PROSPECTOR'),
  ('7LW-EN', 8, 3, 2, 'sunken vessel', 'SHIPWRECK'),
  ('7LW-EN', 8, 3, 3, 'sailor''s map', 'CHART'),
  ('7LW-EN', 8, 3, 4, 'golden fossil resin', 'AMBER'),
  ('7LW-EN', 8, 3, 5, 'purple gemstone', 'AMETHYST'),
  ('7LW-EN', 8, 3, 6, 'small cheap ornament', 'BAUBLE'),
  ('7LW-EN', 8, 3, 7, 'pocket case for money', 'WALLET');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN', 8, 3, 1, 1, 'PR'), ('7LW-EN', 8, 3, 1, 2, 'OS'), ('7LW-EN', 8, 3, 1, 3, 'PEC'), ('7LW-EN', 8, 3, 1, 4, 'TOR'),
  ('7LW-EN', 8, 3, 2, 1, 'SH'), ('7LW-EN', 8, 3, 2, 2, 'IP'), ('7LW-EN', 8, 3, 2, 3, 'WRE'), ('7LW-EN', 8, 3, 2, 4, 'CK'),
  ('7LW-EN', 8, 3, 3, 1, 'CH'), ('7LW-EN', 8, 3, 3, 2, 'ART'),
  ('7LW-EN', 8, 3, 4, 1, 'AM'), ('7LW-EN', 8, 3, 4, 2, 'BER'),
  ('7LW-EN', 8, 3, 5, 1, 'AM'), ('7LW-EN', 8, 3, 5, 2, 'ETH'), ('7LW-EN', 8, 3, 5, 3, 'YST'),
  ('7LW-EN', 8, 3, 6, 1, 'BA'), ('7LW-EN', 8, 3, 6, 2, 'UB'), ('7LW-EN', 8, 3, 6, 3, 'LE'),
  ('7LW-EN', 8, 3, 7, 1, 'WAL'), ('7LW-EN', 8, 3, 7, 2, 'LET');

-- Zone 9 "Autumn Leaves", puzzle 1
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN', 9, 1, 1, 'big orange squash', 'PUMPKIN'),
  ('7LW-EN', 9, 1, 2, 'gathering of the crops', 'HARVEST'),
  ('7LW-EN', 9, 1, 3, 'field of fruit trees', 'ORCHARD'),
  ('7LW-EN', 9, 1, 4, 'warm knitted top', 'SWEATER'),
  ('7LW-EN', 9, 1, 5, 'drink pressed from apples', 'CIDER'),
  ('7LW-EN', 9, 1, 6, 'seasonal journey of birds', 'MIGRATION'),
  ('7LW-EN', 9, 1, 7, 'nut roasted in its shell', 'CHESTNUT');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN', 9, 1, 1, 1, 'PUMP'), ('7LW-EN', 9, 1, 1, 2, 'KIN'),
  ('7LW-EN', 9, 1, 2, 1, 'HAR'), ('7LW-EN', 9, 1, 2, 2, 'VE'), ('7LW-EN', 9, 1, 2, 3, 'ST'),
  ('7LW-EN', 9, 1, 3, 1, 'OR'), ('7LW-EN', 9, 1, 3, 2, 'CH'), ('7LW-EN', 9, 1, 3, 3, 'ARD'),
  ('7LW-EN', 9, 1, 4, 1, 'SWE'), ('7LW-EN', 9, 1, 4, 2, 'AT'), ('7LW-EN', 9, 1, 4, 3, 'ER'),
  ('7LW-EN', 9, 1, 5, 1, 'CI'), ('7LW-EN', 9, 1, 5, 2, 'DER'),
  ('7LW-EN', 9, 1, 6, 1, 'MI'), ('7LW-EN', 9, 1, 6, 2, 'GRA'), ('7LW-EN', 9, 1, 6, 3, 'TI'), ('7LW-EN', 9, 1, 6, 4, 'ON'),
  ('7LW-EN', 9, 1, 7, 1, 'CH'), ('7LW-EN', 9, 1, 7, 2, 'EST'), ('7LW-EN', 9, 1, 7, 3, 'NUT');

-- Zone 9 "Autumn Leaves", puzzle 2
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN', 9, 2, 1, 'tree that gives sweet syrup', 'MAPLE'),
  ('7LW-EN', 9, 2, 2, 'trip in a wagon full of straw', 'HAYRIDE'),
  ('7LW-EN', 9, 2, 3, 'fungus on the forest floor', 'MUSHROOM'),
  ('7LW-EN', 9, 2, 4, 'large bird eaten at feasts', 'TURKEY'),
  ('7LW-EN', 9, 2, 5, 'light rain', 'DRIZZLE'),
  ('7LW-EN', 9, 2, 6, 'hard-shelled fruit used as decoration', 'GOURD'),
  ('7LW-EN', 9, 2, 7, 'warm wrap for the neck', 'SCARF');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN', 9, 2, 1, 1, 'MA'), ('7LW-EN', 9, 2, 1, 2, 'PLE'),
  ('7LW-EN', 9, 2, 2, 1, 'HA'), ('7LW-EN', 9, 2, 2, 2, 'Y'), ('7LW-EN', 9, 2, 2, 3, 'RI'), ('7LW-EN', 9, 2, 2, 4, 'DE'),
  ('7LW-EN', 9, 2, 3, 1, 'MU'), ('7LW-EN', 9, 2, 3, 2, 'SH'), ('7LW-EN', 9, 2, 3, 3, 'RO'), ('7LW-EN', 9, 2, 3, 4, 'OM'),
  ('7LW-EN', 9, 2, 4, 1, 'TUR'), ('7LW-EN', 9, 2, 4, 2, 'KE'), ('7LW-EN', 9, 2, 4, 3, 'Y'),
  ('7LW-EN', 9, 2, 5, 1, 'DR'), ('7LW-EN', 9, 2, 5, 2, 'IZZ'), ('7LW-EN', 9, 2, 5, 3, 'LE'),
  ('7LW-EN', 9, 2, 6, 1, 'GO'), ('7LW-EN', 9, 2, 6, 2, 'URD'),
  ('7LW-EN', 9, 2, 7, 1, 'SC'), ('7LW-EN', 9, 2, 7, 2, 'ARF');

-- Zone 9 "Autumn Leaves", puzzle 3
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN', 9, 3, 1, 'the leaves of plants', 'FOLIAGE'),
  ('7LW-EN', 9, 3, 2, 'small striped squirrel', 'CHIPMUNK'),
  ('7LW-EN', 9, 3, 3, 'day with equal light and dark', 'EQUINOX'),
  ('7LW-EN', 9, 3, 4, 'large outdoor fire', 'BONFIRE'),
  ('7LW-EN', 9, 3, 5, 'warm spice for apple pie', 'CINNAMON'),
  ('7LW-EN', 9, 3, 6, 'spiny animal that sleeps all winter', 'HEDGEHOG'),
  ('7LW-EN', 9, 3, 7, 'small pool of rainwater', 'PUDDLE');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN', 9, 3, 1, 1, 'FO'), ('7LW-EN', 9, 3, 1, 2, 'LI'), ('7LW-EN', 9, 3, 1, 3, 'AGE'),
  ('7LW-EN', 9, 3, 2, 1, 'CHIP'), ('7LW-EN', 9, 3, 2, 2, 'MUNK'),
  ('7LW-EN', 9, 3, 3, 1, 'E'), ('7LW-EN', 9, 3, 3, 2, 'QU'), ('7LW-EN', 9, 3, 3, 3, 'IN'), ('7LW-EN', 9, 3, 3, 4, 'OX'),
  ('7LW-EN', 9, 3, 4, 1, 'BON'), ('7LW-EN', 9, 3, 4, 2, 'FI'), ('7LW-EN', 9, 3, 4, 3, 'RE'),
  ('7LW-EN', 9, 3, 5, 1, 'CIN'), ('7LW-EN', 9, 3, 5, 2, 'NA'), ('7LW-EN', 9, 3, 5, 3, 'MON'),
  ('7LW-EN', 9, 3, 6, 1, 'HED'), ('7LW-EN', 9, 3, 6, 2, 'GE'), ('7LW-EN', 9, 3, 6, 3, 'HOG'),
  ('7LW-EN', 9, 3, 7, 1, 'PUDD'), ('7LW-EN', 9, 3, 7, 2, 'LE');

-- Zone 10 "Winter Frost", puzzle 1
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN', 10, 1, 1, 'icy coating on grass in the morning', 'FROST'),
  ('7LW-EN', 10, 1, 2, 'vehicle for sliding on snow', 'SLED'),
  ('7LW-EN', 10, 1, 3, 'six-sided ice crystal', 'SNOWFLAKE'),
  ('7LW-EN', 10, 1, 4, 'warm hand coverings with fingers', 'GLOVES'),
  ('7LW-EN', 10, 1, 5, 'place for a fire in the living room', 'FIREPLACE'),
  ('7LW-EN', 10, 1, 6, 'heavy snowstorm', 'BLIZZARD'),
  ('7LW-EN', 10, 1, 7, 'sheet of ice for skating', 'RINK');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN', 10, 1, 1, 1, 'FR'), ('7LW-EN', 10, 1, 1, 2, 'OST'),
  ('7LW-EN', 10, 1, 2, 1, 'SL'), ('7LW-EN', 10, 1, 2, 2, 'ED'),
  ('7LW-EN', 10, 1, 3, 1, 'SN'), ('7LW-EN', 10, 1, 3, 2, 'OW'), ('7LW-EN', 10, 1, 3, 3, 'FLA'), ('7LW-EN', 10, 1, 3, 4, 'KE'),
  ('7LW-EN', 10, 1, 4, 1, 'GL'), ('7LW-EN', 10, 1, 4, 2, 'OV'), ('7LW-EN', 10, 1, 4, 3, 'ES'),
  ('7LW-EN', 10, 1, 5, 1, 'FI'), ('7LW-EN', 10, 1, 5, 2, 'RE'), ('7LW-EN', 10, 1, 5, 3, 'PLA'), ('7LW-EN', 10, 1, 5, 4, 'CE'),
  ('7LW-EN', 10, 1, 6, 1, 'BL'), ('7LW-EN', 10, 1, 6, 2, 'IZZ'), ('7LW-EN', 10, 1, 6, 3, 'ARD'),
  ('7LW-EN', 10, 1, 7, 1, 'RI'), ('7LW-EN', 10, 1, 7, 2, 'NK');

-- Zone 10 "Winter Frost", puzzle 2
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN', 10, 2, 1, 'tree that keeps its leaves all year', 'EVERGREEN'),
  ('7LW-EN', 10, 2, 2, 'shake with cold', 'SHIVER'),
  ('7LW-EN', 10, 2, 3, 'snug knitted cap', 'BEANIE'),
  ('7LW-EN', 10, 2, 4, 'sleep through the winter', 'HIBERNATE'),
  ('7LW-EN', 10, 2, 5, 'deer that pulls a sleigh', 'REINDEER'),
  ('7LW-EN', 10, 2, 6, 'it measures the temperature', 'THERMOMETER'),
  ('7LW-EN', 10, 2, 7, 'truck that clears the road of snow', 'SNOWPLOW');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN', 10, 2, 1, 1, 'EV'), ('7LW-EN', 10, 2, 1, 2, 'ER'), ('7LW-EN', 10, 2, 1, 3, 'GRE'), ('7LW-EN', 10, 2, 1, 4, 'EN'),
  ('7LW-EN', 10, 2, 2, 1, 'SHI'), ('7LW-EN', 10, 2, 2, 2, 'VER'),
  ('7LW-EN', 10, 2, 3, 1, 'BEA'), ('7LW-EN', 10, 2, 3, 2, 'NIE'),
  ('7LW-EN', 10, 2, 4, 1, 'HIB'), ('7LW-EN', 10, 2, 4, 2, 'ERN'), ('7LW-EN', 10, 2, 4, 3, 'ATE'),
  ('7LW-EN', 10, 2, 5, 1, 'RE'), ('7LW-EN', 10, 2, 5, 2, 'IN'), ('7LW-EN', 10, 2, 5, 3, 'DE'), ('7LW-EN', 10, 2, 5, 4, 'ER'),
  ('7LW-EN', 10, 2, 6, 1, 'THER'), ('7LW-EN', 10, 2, 6, 2, 'MOM'), ('7LW-EN', 10, 2, 6, 3, 'ETER'),
  ('7LW-EN', 10, 2, 7, 1, 'SNOW'), ('7LW-EN', 10, 2, 7, 2, 'PLOW');

-- Zone 10 "Winter Frost", puzzle 3
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN', 10, 3, 1, 'shortest day of the year', 'SOLSTICE'),
  ('7LW-EN', 10, 3, 2, 'gliding on ice', 'SKATING'),
  ('7LW-EN', 10, 3, 3, 'floating mountain of ice', 'ICEBERG'),
  ('7LW-EN', 10, 3, 4, 'round lump of snow to throw', 'SNOWBALL'),
  ('7LW-EN', 10, 3, 5, 'padded bed cover', 'QUILT'),
  ('7LW-EN', 10, 3, 6, 'ear warmers on a band', 'EARMUFFS'),
  ('7LW-EN', 10, 3, 7, 'logs for burning', 'FIREWOOD');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN', 10, 3, 1, 1, 'SOL'), ('7LW-EN', 10, 3, 1, 2, 'STI'), ('7LW-EN', 10, 3, 1, 3, 'CE'),
  ('7LW-EN', 10, 3, 2, 1, 'SKA'), ('7LW-EN', 10, 3, 2, 2, 'TING'),
  ('7LW-EN', 10, 3, 3, 1, 'IC'), ('7LW-EN', 10, 3, 3, 2, 'EB'), ('7LW-EN', 10, 3, 3, 3, 'ERG'),
  ('7LW-EN', 10, 3, 4, 1, 'SN'), ('7LW-EN', 10, 3, 4, 2, 'OWB'), ('7LW-EN', 10, 3, 4, 3, 'ALL'),
  ('7LW-EN', 10, 3, 5, 1, 'QU'), ('7LW-EN', 10, 3, 5, 2, 'ILT'),
  ('7LW-EN', 10, 3, 6, 1, 'E'), ('7LW-EN', 10, 3, 6, 2, 'ARM'), ('7LW-EN', 10, 3, 6, 3, 'UFFS'),
  ('7LW-EN', 10, 3, 7, 1, 'FI'), ('7LW-EN', 10, 3, 7, 2, 'RE'), ('7LW-EN', 10, 3, 7, 3, 'WO'), ('7LW-EN', 10, 3, 7, 4, 'OD');

-- Zone 11 "Jewels", puzzle 1
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN', 11, 1, 1, 'rings and necklaces', 'JEWELRY'),
  ('7LW-EN', 11, 1, 2, 'dark red gemstone', 'GARNET'),
  ('7LW-EN', 11, 1, 3, 'sparkly glass stone', 'RHINESTONE'),
  ('7LW-EN', 11, 1, 4, 'ornament worn on the ear', 'EARRING'),
  ('7LW-EN', 11, 1, 5, 'band worn around the wrist', 'BRACELET'),
  ('7LW-EN', 11, 1, 6, 'clear sparkling glass', 'CRYSTAL'),
  ('7LW-EN', 11, 1, 7, 'green stone carved into ornaments', 'JADE');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN', 11, 1, 1, 1, 'JE'), ('7LW-EN', 11, 1, 1, 2, 'WEL'), ('7LW-EN', 11, 1, 1, 3, 'RY'),
  ('7LW-EN', 11, 1, 2, 1, 'GAR'), ('7LW-EN', 11, 1, 2, 2, 'NET'),
  ('7LW-EN', 11, 1, 3, 1, 'RHI'), ('7LW-EN', 11, 1, 3, 2, 'NE'), ('7LW-EN', 11, 1, 3, 3, 'STO'), ('7LW-EN', 11, 1, 3, 4, 'NE'),
  ('7LW-EN', 11, 1, 4, 1, 'E'), ('7LW-EN', 11, 1, 4, 2, 'ARR'), ('7LW-EN', 11, 1, 4, 3, 'ING'),
  ('7LW-EN', 11, 1, 5, 1, 'BRA'), ('7LW-EN', 11, 1, 5, 2, 'CE'), ('7LW-EN', 11, 1, 5, 3, 'LET'),
  ('7LW-EN', 11, 1, 6, 1, 'CR'), ('7LW-EN', 11, 1, 6, 2, 'YS'), ('7LW-EN', 11, 1, 6, 3, 'TAL'),
  ('7LW-EN', 11, 1, 7, 1, 'JA'), ('7LW-EN', 11, 1, 7, 2, 'DE');

-- Zone 11 "Jewels", puzzle 2
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN', 11, 2, 1, 'milky gem with flashes of color', 'OPAL'),
  ('7LW-EN', 11, 2, 2, 'person who makes and sells jewels', 'JEWELER'),
  ('7LW-EN', 11, 2, 3, 'blue-green stone', 'TURQUOISE'),
  ('7LW-EN', 11, 2, 4, 'pin that holds hair in place', 'HAIRPIN'),
  ('7LW-EN', 11, 2, 5, 'ornament hanging on a chain', 'PENDANT'),
  ('7LW-EN', 11, 2, 6, 'small jeweled crown', 'TIARA'),
  ('7LW-EN', 11, 2, 7, 'decorative pin worn on a coat', 'BROOCH');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN', 11, 2, 1, 1, 'OP'), ('7LW-EN', 11, 2, 1, 2, 'AL'),
  ('7LW-EN', 11, 2, 2, 1, 'JE'), ('7LW-EN', 11, 2, 2, 2, 'WE'), ('7LW-EN', 11, 2, 2, 3, 'LER'),
  ('7LW-EN', 11, 2, 3, 1, 'TUR'), ('7LW-EN', 11, 2, 3, 2, 'QU'), ('7LW-EN', 11, 2, 3, 3, 'OI'), ('7LW-EN', 11, 2, 3, 4, 'SE'),
  ('7LW-EN', 11, 2, 4, 1, 'HA'), ('7LW-EN', 11, 2, 4, 2, 'IR'), ('7LW-EN', 11, 2, 4, 3, 'PIN'),
  ('7LW-EN', 11, 2, 5, 1, 'PE'), ('7LW-EN', 11, 2, 5, 2, 'ND'), ('7LW-EN', 11, 2, 5, 3, 'ANT'),
  ('7LW-EN', 11, 2, 6, 1, 'TI'), ('7LW-EN', 11, 2, 6, 2, 'A'), ('7LW-EN', 11, 2, 6, 3, 'RA'),
  ('7LW-EN', 11, 2, 7, 1, 'BRO'), ('7LW-EN', 11, 2, 7, 2, 'OCH');

-- Zone 11 "Jewels", puzzle 3
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN', 11, 3, 1, 'shine with tiny flashes', 'SPARKLE'),
  ('7LW-EN', 11, 3, 2, 'flat cut face of a gem', 'FACET'),
  ('7LW-EN', 11, 3, 3, 'unit of weight for gems', 'CARAT'),
  ('7LW-EN', 11, 3, 4, 'pale blue-green gem', 'AQUAMARINE'),
  ('7LW-EN', 11, 3, 5, 'hinged pendant holding a photo', 'LOCKET'),
  ('7LW-EN', 11, 3, 6, 'yellow gemstone', 'TOPAZ'),
  ('7LW-EN', 11, 3, 7, 'brooch carved with a face in profile', 'CAMEO');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN', 11, 3, 1, 1, 'SP'), ('7LW-EN', 11, 3, 1, 2, 'A'), ('7LW-EN', 11, 3, 1, 3, 'RK'), ('7LW-EN', 11, 3, 1, 4, 'LE'),
  ('7LW-EN', 11, 3, 2, 1, 'FA'), ('7LW-EN', 11, 3, 2, 2, 'CET'),
  ('7LW-EN', 11, 3, 3, 1, 'CA'), ('7LW-EN', 11, 3, 3, 2, 'RAT'),
  ('7LW-EN', 11, 3, 4, 1, 'AQU'), ('7LW-EN', 11, 3, 4, 2, 'AM'), ('7LW-EN', 11, 3, 4, 3, 'AR'), ('7LW-EN', 11, 3, 4, 4, 'INE'),
  ('7LW-EN', 11, 3, 5, 1, 'LO'), ('7LW-EN', 11, 3, 5, 2, 'CK'), ('7LW-EN', 11, 3, 5, 3, 'ET'),
  ('7LW-EN', 11, 3, 6, 1, 'TO'), ('7LW-EN', 11, 3, 6, 2, 'PAZ'),
  ('7LW-EN', 11, 3, 7, 1, 'CA'), ('7LW-EN', 11, 3, 7, 2, 'ME'), ('7LW-EN', 11, 3, 7, 3, 'O');

-- Zone 12 "Jan - Feb 2024", puzzle 20240105
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN', 12, 20240105, 1, 'promise made at New Year', 'RESOLUTION'),
  ('7LW-EN', 12, 20240105, 2, 'bright bursts in the night sky', 'FIREWORKS'),
  ('7LW-EN', 12, 20240105, 3, 'twelve o''clock at night', 'MIDNIGHT'),
  ('7LW-EN', 12, 20240105, 4, 'tiny pieces of paper thrown at parties', 'CONFETTI'),
  ('7LW-EN', 12, 20240105, 5, 'counting backward to zero', 'COUNTDOWN'),
  ('7LW-EN', 12, 20240105, 6, 'long paper ribbon for decorating', 'STREAMER'),
  ('7LW-EN', 12, 20240105, 7, 'gathering with food and music', 'PARTY');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN', 12, 20240105, 1, 1, 'RE'), ('7LW-EN', 12, 20240105, 1, 2, 'SO'), ('7LW-EN', 12, 20240105, 1, 3, 'LUT'), ('7LW-EN', 12, 20240105, 1, 4, 'ION'),
  ('7LW-EN', 12, 20240105, 2, 1, 'FI'), ('7LW-EN', 12, 20240105, 2, 2, 'REW'), ('7LW-EN', 12, 20240105, 2, 3, 'ORKS'),
  ('7LW-EN', 12, 20240105, 3, 1, 'MIDN'), ('7LW-EN', 12, 20240105, 3, 2, 'IGHT'),
  ('7LW-EN', 12, 20240105, 4, 1, 'CON'), ('7LW-EN', 12, 20240105, 4, 2, 'FET'), ('7LW-EN', 12, 20240105, 4, 3, 'TI'),
  ('7LW-EN', 12, 20240105, 5, 1, 'CO'), ('7LW-EN', 12, 20240105, 5, 2, 'UNT'), ('7LW-EN', 12, 20240105, 5, 3, 'DOWN'),
  ('7LW-EN', 12, 20240105, 6, 1, 'STRE'), ('7LW-EN', 12, 20240105, 6, 2, 'AM'), ('7LW-EN', 12, 20240105, 6, 3, 'ER'),
  ('7LW-EN', 12, 20240105, 7, 1, 'PAR'), ('7LW-EN', 12, 20240105, 7, 2, 'TY');

-- Zone 12 "Jan - Feb 2024", puzzle 20240119
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN', 12, 20240119, 1, 'bank of snow piled by the wind', 'SNOWDRIFT'),
  ('7LW-EN', 12, 20240119, 2, 'long flat sled', 'TOBOGGAN'),
  ('7LW-EN', 12, 20240119, 3, 'hot liquid food in a bowl', 'SOUP'),
  ('7LW-EN', 12, 20240119, 4, 'knitted jacket with buttons', 'CARDIGAN'),
  ('7LW-EN', 12, 20240119, 5, 'half-melted snow on the street', 'SLUSH'),
  ('7LW-EN', 12, 20240119, 6, 'continent at the South Pole', 'ANTARCTICA'),
  ('7LW-EN', 12, 20240119, 7, 'carriage pulled over snow', 'SLEIGH');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN', 12, 20240119, 1, 1, 'SN'), ('7LW-EN', 12, 20240119, 1, 2, 'OW'), ('7LW-EN', 12, 20240119, 1, 3, 'DR'), ('7LW-EN', 12, 20240119, 1, 4, 'IFT'),
  ('7LW-EN', 12, 20240119, 2, 1, 'TO'), ('7LW-EN', 12, 20240119, 2, 2, 'BOG'), ('7LW-EN', 12, 20240119, 2, 3, 'GAN'),
  ('7LW-EN', 12, 20240119, 3, 1, 'SO'), ('7LW-EN', 12, 20240119, 3, 2, 'UP'),
  ('7LW-EN', 12, 20240119, 4, 1, 'CAR'), ('7LW-EN', 12, 20240119, 4, 2, 'DI'), ('7LW-EN', 12, 20240119, 4, 3, 'GAN'),
  ('7LW-EN', 12, 20240119, 5, 1, 'SL'), ('7LW-EN', 12, 20240119, 5, 2, 'USH'),
  ('7LW-EN', 12, 20240119, 6, 1, 'ANT'), ('7LW-EN', 12, 20240119, 6, 2, 'ARC'), ('7LW-EN', 12, 20240119, 6, 3, 'TI'), ('7LW-EN', 12, 20240119, 6, 4, 'CA'),
  ('7LW-EN', 12, 20240119, 7, 1, 'SLE'), ('7LW-EN', 12, 20240119, 7, 2, 'IGH');

-- Zone 12 "Jan - Feb 2024", puzzle 20240202
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN', 12, 20240202, 1, 'burrowing animal said to forecast spring', 'GROUNDHOG'),
  ('7LW-EN', 12, 20240202, 2, 'darling', 'SWEETHEART'),
  ('7LW-EN', 12, 20240202, 3, 'winged archer of love', 'CUPID'),
  ('7LW-EN', 12, 20240202, 4, 'red flowers given as a sign of love', 'ROSES'),
  ('7LW-EN', 12, 20240202, 5, 'paper cover for a letter', 'ENVELOPE'),
  ('7LW-EN', 12, 20240202, 6, 'verse written for a loved one', 'POEM'),
  ('7LW-EN', 12, 20240202, 7, 'bunch of flowers', 'BOUQUET');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN', 12, 20240202, 1, 1, 'GRO'), ('7LW-EN', 12, 20240202, 1, 2, 'UND'), ('7LW-EN', 12, 20240202, 1, 3, 'HOG'),
  ('7LW-EN', 12, 20240202, 2, 1, 'SWE'), ('7LW-EN', 12, 20240202, 2, 2, 'ETH'), ('7LW-EN', 12, 20240202, 2, 3, 'EART'),
  ('7LW-EN', 12, 20240202, 3, 1, 'CU'), ('7LW-EN', 12, 20240202, 3, 2, 'PID'),
  ('7LW-EN', 12, 20240202, 4, 1, 'RO'), ('7LW-EN', 12, 20240202, 4, 2, 'SES'),
  ('7LW-EN', 12, 20240202, 5, 1, 'EN'), ('7LW-EN', 12, 20240202, 5, 2, 'VE'), ('7LW-EN', 12, 20240202, 5, 3, 'LO'), ('7LW-EN', 12, 20240202, 5, 4, 'PE'),
  ('7LW-EN', 12, 20240202, 6, 1, 'PO'), ('7LW-EN', 12, 20240202, 6, 2, 'EM'),
  ('7LW-EN', 12, 20240202, 7, 1, 'BO'), ('7LW-EN', 12, 20240202, 7, 2, 'U'), ('7LW-EN', 12, 20240202, 7, 3, 'QU'), ('7LW-EN', 12, 20240202, 7, 4, 'ET');

-- Zone 12 "Jan - Feb 2024", puzzle 20240216
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN', 12, 20240216, 1, 'the shortest month', 'FEBRUARY'),
  ('7LW-EN', 12, 20240216, 2, 'street festival with costumes', 'CARNIVAL'),
  ('7LW-EN', 12, 20240216, 3, 'early white spring flower', 'SNOWDROP'),
  ('7LW-EN', 12, 20240216, 4, 'face covering at a costume ball', 'MASK'),
  ('7LW-EN', 12, 20240216, 5, 'thin French pancake', 'CREPE'),
  ('7LW-EN', 12, 20240216, 6, 'worldwide games held every four years', 'OLYMPICS'),
  ('7LW-EN', 12, 20240216, 7, 'melting of ice and snow', 'THAW');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN', 12, 20240216, 1, 1, 'FE'), ('7LW-EN', 12, 20240216, 1, 2, 'BRU'), ('7LW-EN', 12, 20240216, 1, 3, 'A'), ('7LW-EN', 12, 20240216, 1, 4, 'RY'),
  ('7LW-EN', 12, 20240216, 2, 1, 'CAR'), ('7LW-EN', 12, 20240216, 2, 2, 'NI'), ('7LW-EN', 12, 20240216, 2, 3, 'VAL'),
  ('7LW-EN', 12, 20240216, 3, 1, 'SN'), ('7LW-EN', 12, 20240216, 3, 2, 'OW'), ('7LW-EN', 12, 20240216, 3, 3, 'DR'), ('7LW-EN', 12, 20240216, 3, 4, 'OP'),
  ('7LW-EN', 12, 20240216, 4, 1, 'MA'), ('7LW-EN', 12, 20240216, 4, 2, 'SK'),
  ('7LW-EN', 12, 20240216, 5, 1, 'CRE'), ('7LW-EN', 12, 20240216, 5, 2, 'PE'),
  ('7LW-EN', 12, 20240216, 6, 1, 'OL'), ('7LW-EN', 12, 20240216, 6, 2, 'YMP'), ('7LW-EN', 12, 20240216, 6, 3, 'ICS'),
  ('7LW-EN', 12, 20240216, 7, 1, 'TH'), ('7LW-EN', 12, 20240216, 7, 2, 'AW');

-- Zone 88 "Icebreakers", puzzle 1
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN', 88, 1, 1, 'ship that cuts through sea ice', 'ICEBREAKER'),
  ('7LW-EN', 88, 1, 2, 'presenting one person to another', 'INTRODUCTION'),
  ('7LW-EN', 88, 1, 3, 'words said when you meet someone', 'GREETING'),
  ('7LW-EN', 88, 1, 4, 'safe topic for small talk', 'WEATHER'),
  ('7LW-EN', 88, 1, 5, 'clasping of hands on meeting', 'HANDSHAKE'),
  ('7LW-EN', 88, 1, 6, 'name used by friends', 'NICKNAME'),
  ('7LW-EN', 88, 1, 7, 'guessing game played by acting', 'CHARADES');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN', 88, 1, 1, 1, 'ICE'), ('7LW-EN', 88, 1, 1, 2, 'BRE'), ('7LW-EN', 88, 1, 1, 3, 'AKER'),
  ('7LW-EN', 88, 1, 2, 1, 'INT'), ('7LW-EN', 88, 1, 2, 2, 'ROD'), ('7LW-EN', 88, 1, 2, 3, 'UCT'), ('7LW-EN', 88, 1, 2, 4, 'ION'),
  ('7LW-EN', 88, 1, 3, 1, 'GRE'), ('7LW-EN', 88, 1, 3, 2, 'ET'), ('7LW-EN', 88, 1, 3, 3, 'ING'),
  ('7LW-EN', 88, 1, 4, 1, 'WEA'), ('7LW-EN', 88, 1, 4, 2, 'THER'),
  ('7LW-EN', 88, 1, 5, 1, 'HAND'), ('7LW-EN', 88, 1, 5, 2, 'SHA'), ('7LW-EN', 88, 1, 5, 3, 'KE'),
  ('7LW-EN', 88, 1, 6, 1, 'NICK'), ('7LW-EN', 88, 1, 6, 2, 'NAME'),
  ('7LW-EN', 88, 1, 7, 1, 'CHA'), ('7LW-EN', 88, 1, 7, 2, 'RA'), ('7LW-EN', 88, 1, 7, 3, 'DES');

-- Zone 88 "Icebreakers", puzzle 2
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN', 88, 2, 1, 'little laugh', 'GIGGLE'),
  ('7LW-EN', 88, 2, 2, 'puzzling question', 'RIDDLE'),
  ('7LW-EN', 88, 2, 3, 'word for saying hi', 'HELLO'),
  ('7LW-EN', 88, 2, 4, 'friendly and pleasant', 'AMIABLE'),
  ('7LW-EN', 88, 2, 5, 'something you ask', 'QUESTION'),
  ('7LW-EN', 88, 2, 6, 'kind remark about someone', 'COMPLIMENT'),
  ('7LW-EN', 88, 2, 7, 'friendly talk', 'CHAT');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN', 88, 2, 1, 1, 'GIG'), ('7LW-EN', 88, 2, 1, 2, 'GLE'),
  ('7LW-EN', 88, 2, 2, 1, 'RIDD'), ('7LW-EN', 88, 2, 2, 2, 'LE'),
  ('7LW-EN', 88, 2, 3, 1, 'HEL'), ('7LW-EN', 88, 2, 3, 2, 'LO'),
  ('7LW-EN', 88, 2, 4, 1, 'A'), ('7LW-EN', 88, 2, 4, 2, 'MI'), ('7LW-EN', 88, 2, 4, 3, 'AB'), ('7LW-EN', 88, 2, 4, 4, 'LE'),
  ('7LW-EN', 88, 2, 5, 1, 'QU'), ('7LW-EN', 88, 2, 5, 2, 'ES'), ('7LW-EN', 88, 2, 5, 3, 'TI'), ('7LW-EN', 88, 2, 5, 4, 'ON'),
  ('7LW-EN', 88, 2, 6, 1, 'COM'), ('7LW-EN', 88, 2, 6, 2, 'PL'), ('7LW-EN', 88, 2, 6, 3, 'IM'), ('7LW-EN', 88, 2, 6, 4, 'ENT'),
  ('7LW-EN', 88, 2, 7, 1, 'CH'), ('7LW-EN', 88, 2, 7, 2, 'AT');

-- Zone 88 "Icebreakers", puzzle 3
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN', 88, 3, 1, 'happy look on the face', 'SMILE'),
  ('7LW-EN', 88, 3, 2, 'person who lives next door', 'NEIGHBOR'),
  ('7LW-EN', 88, 3, 3, 'friendly word at the door', 'WELCOME'),
  ('7LW-EN', 88, 3, 4, 'person who holds a party', 'HOST'),
  ('7LW-EN', 88, 3, 5, 'meal where each guest brings a dish', 'POTLUCK'),
  ('7LW-EN', 88, 3, 6, 'short personal story', 'ANECDOTE'),
  ('7LW-EN', 88, 3, 7, 'bond between friends', 'FRIENDSHIP');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN', 88, 3, 1, 1, 'SMI'), ('7LW-EN', 88, 3, 1, 2, 'LE'),
  ('7LW-EN', 88, 3, 2, 1, 'NE'), ('7LW-EN', 88, 3, 2, 2, 'IGH'), ('7LW-EN', 88, 3, 2, 3, 'BOR'),
  ('7LW-EN', 88, 3, 3, 1, 'WEL'), ('7LW-EN', 88, 3, 3, 2, 'CO'), ('7LW-EN', 88, 3, 3, 3, 'ME'),
  ('7LW-EN', 88, 3, 4, 1, 'HO'), ('7LW-EN', 88, 3, 4, 2, 'ST'),
  ('7LW-EN', 88, 3, 5, 1, 'POT'), ('7LW-EN', 88, 3, 5, 2, 'LUCK'),
  ('7LW-EN', 88, 3, 6, 1, 'AN'), ('7LW-EN', 88, 3, 6, 2, 'EC'), ('7LW-EN', 88, 3, 6, 3, 'DO'), ('7LW-EN', 88, 3, 6, 4, 'TE'),
  ('7LW-EN', 88, 3, 7, 1, 'FRI'), ('7LW-EN', 88, 3, 7, 2, 'END'), ('7LW-EN', 88, 3, 7, 3, 'SH'), ('7LW-EN', 88, 3, 7, 4, 'IP');

-- British English: the same puzzles, except the ones listed after this statement,
-- which use British spellings or words.
INSERT INTO tbl_Puzzles SELECT '7LW-EN-UK', ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution FROM tbl_Puzzles
  WHERE ProductID = '7LW-EN' AND (ZoneNumber, PuzzleNumber) NOT IN (VALUES (1, 1), (1, 9), (1, 10), (1, 11), (1, 15), (1, 18), (1, 19), (1, 21), (1, 23), (1, 24), (1, 25), (2, 1), (2, 3), (9, 1), (10, 1), (10, 2), (11, 1), (11, 2), (12, 20240105), (12, 20240119), (88, 3));
INSERT INTO tbl_WordChunks SELECT '7LW-EN-UK', ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk FROM tbl_WordChunks
  WHERE ProductID = '7LW-EN' AND (ZoneNumber, PuzzleNumber) NOT IN (VALUES (1, 1), (1, 9), (1, 10), (1, 11), (1, 15), (1, 18), (1, 19), (1, 21), (1, 23), (1, 24), (1, 25), (2, 1), (2, 3), (9, 1), (10, 1), (10, 2), (11, 1), (11, 2), (12, 20240105), (12, 20240119), (88, 3));

-- Zone 1 "Sunrise", puzzle 1, British English
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN-UK', 1, 1, 1, 'place that lends books', 'LIBRARY'),
  ('7LW-EN-UK', 1, 1, 2, 'animal with a long trunk', 'ELEPHANT'),
  ('7LW-EN-UK', 1, 1, 3, 'flat cake served with syrup', 'PANCAKE'),
  ('7LW-EN-UK', 1, 1, 4, 'the coldest season', 'WINTER'),
  ('7LW-EN-UK', 1, 1, 5, 'writing stick with an eraser', 'PENCIL'),
  ('7LW-EN-UK', 1, 1, 6, 'arc of colours after rain', 'RAINBOW'),
  ('7LW-EN-UK', 1, 1, 7, 'crunchy orange vegetable', 'CARROT');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN-UK', 1, 1, 1, 1, 'LI'), ('7LW-EN-UK', 1, 1, 1, 2, 'BRA'), ('7LW-EN-UK', 1, 1, 1, 3, 'RY'),
  ('7LW-EN-UK', 1, 1, 2, 1, 'EL'), ('7LW-EN-UK', 1, 1, 2, 2, 'EPH'), ('7LW-EN-UK', 1, 1, 2, 3, 'ANT'),
  ('7LW-EN-UK', 1, 1, 3, 1, 'PAN'), ('7LW-EN-UK', 1, 1, 3, 2, 'CA'), ('7LW-EN-UK', 1, 1, 3, 3, 'KE'),
  ('7LW-EN-UK', 1, 1, 4, 1, 'WI'), ('7LW-EN-UK', 1, 1, 4, 2, 'NT'), ('7LW-EN-UK', 1, 1, 4, 3, 'ER'),
  ('7LW-EN-UK', 1, 1, 5, 1, 'PEN'), ('7LW-EN-UK', 1, 1, 5, 2, 'CIL'),
  ('7LW-EN-UK', 1, 1, 6, 1, 'RA'), ('7LW-EN-UK', 1, 1, 6, 2, 'IN'), ('7LW-EN-UK', 1, 1, 6, 3, 'BOW'),
  ('7LW-EN-UK', 1, 1, 7, 1, 'CA'), ('7LW-EN-UK', 1, 1, 7, 2, 'RR'), ('7LW-EN-UK', 1, 1, 7, 3, 'OT');

-- Zone 1 "Sunrise", puzzle 9, British English
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN-UK', 1, 9, 1, 'the tallest animal', 'GIRAFFE'),
  ('7LW-EN-UK', 1, 9, 2, 'game played with a round ball and two goals', 'FOOTBALL'),
  ('7LW-EN-UK', 1, 9, 3, 'the warmest season', 'SUMMER'),
  ('7LW-EN-UK', 1, 9, 4, 'aircraft with spinning rotors', 'HELICOPTER'),
  ('7LW-EN-UK', 1, 9, 5, 'bird of the ice that cannot fly', 'PENGUIN'),
  ('7LW-EN-UK', 1, 9, 6, 'sour yellow fruit', 'LEMON'),
  ('7LW-EN-UK', 1, 9, 7, 'person who writes books', 'AUTHOR');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN-UK', 1, 9, 1, 1, 'GI'), ('7LW-EN-UK', 1, 9, 1, 2, 'RAF'), ('7LW-EN-UK', 1, 9, 1, 3, 'FE'),
  ('7LW-EN-UK', 1, 9, 2, 1, 'FO'), ('7LW-EN-UK', 1, 9, 2, 2, 'OTB'), ('7LW-EN-UK', 1, 9, 2, 3, 'ALL'),
  ('7LW-EN-UK', 1, 9, 3, 1, 'SUM'), ('7LW-EN-UK', 1, 9, 3, 2, 'MER'),
  ('7LW-EN-UK', 1, 9, 4, 1, 'HE'), ('7LW-EN-UK', 1, 9, 4, 2, 'LI'), ('7LW-EN-UK', 1, 9, 4, 3, 'COP'), ('7LW-EN-UK', 1, 9, 4, 4, 'TER'),
  ('7LW-EN-UK', 1, 9, 5, 1, 'PE'), ('7LW-EN-UK', 1, 9, 5, 2, 'NGU'), ('7LW-EN-UK', 1, 9, 5, 3, 'IN'),
  ('7LW-EN-UK', 1, 9, 6, 1, 'LE'), ('7LW-EN-UK', 1, 9, 6, 2, 'MON'),
  ('7LW-EN-UK', 1, 9, 7, 1, 'A'), ('7LW-EN-UK', 1, 9, 7, 2, 'UTH'), ('7LW-EN-UK', 1, 9, 7, 3, 'OR');

-- Zone 1 "Sunrise", puzzle 10, British English
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN-UK', 1, 10, 1, 'the ninth month', 'SEPTEMBER'),
  ('7LW-EN-UK', 1, 10, 2, 'farm animal that gives wool', 'SHEEP'),
  ('7LW-EN-UK', 1, 10, 3, 'it tells you which way is north', 'COMPASS'),
  ('7LW-EN-UK', 1, 10, 4, 'crunchy potato snack in a bag', 'CRISPS'),
  ('7LW-EN-UK', 1, 10, 5, 'board game of kings and queens', 'CHESS'),
  ('7LW-EN-UK', 1, 10, 6, 'colourful insect with big wings', 'BUTTERFLY'),
  ('7LW-EN-UK', 1, 10, 7, 'building where plays are staged', 'THEATRE');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN-UK', 1, 10, 1, 1, 'SEP'), ('7LW-EN-UK', 1, 10, 1, 2, 'TEM'), ('7LW-EN-UK', 1, 10, 1, 3, 'BER'),
  ('7LW-EN-UK', 1, 10, 2, 1, 'SHE'), ('7LW-EN-UK', 1, 10, 2, 2, 'EP'),
  ('7LW-EN-UK', 1, 10, 3, 1, 'CO'), ('7LW-EN-UK', 1, 10, 3, 2, 'MP'), ('7LW-EN-UK', 1, 10, 3, 3, 'ASS'),
  ('7LW-EN-UK', 1, 10, 4, 1, 'CR'), ('7LW-EN-UK', 1, 10, 4, 2, 'ISPS'),
  ('7LW-EN-UK', 1, 10, 5, 1, 'CH'), ('7LW-EN-UK', 1, 10, 5, 2, 'ESS'),
  ('7LW-EN-UK', 1, 10, 6, 1, 'BU'), ('7LW-EN-UK', 1, 10, 6, 2, 'TT'), ('7LW-EN-UK', 1, 10, 6, 3, 'ER'), ('7LW-EN-UK', 1, 10, 6, 4, 'FLY'),
  ('7LW-EN-UK', 1, 10, 7, 1, 'TH'), ('7LW-EN-UK', 1, 10, 7, 2, 'E'), ('7LW-EN-UK', 1, 10, 7, 3, 'AT'), ('7LW-EN-UK', 1, 10, 7, 4, 'RE');

-- Zone 1 "Sunrise", puzzle 11, British English
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN-UK', 1, 11, 1, 'yellow songbird kept as a pet', 'CANARY'),
  ('7LW-EN-UK', 1, 11, 2, 'large animal with a horn on its nose', 'RHINO'),
  ('7LW-EN-UK', 1, 11, 3, 'light you can carry', 'LANTERN'),
  ('7LW-EN-UK', 1, 11, 4, 'tool for cutting paper', 'SCISSORS'),
  ('7LW-EN-UK', 1, 11, 5, 'hot breakfast made from oats', 'PORRIDGE'),
  ('7LW-EN-UK', 1, 11, 6, 'home of a bee colony', 'BEEHIVE'),
  ('7LW-EN-UK', 1, 11, 7, 'person who serves in a restaurant', 'WAITER');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN-UK', 1, 11, 1, 1, 'CA'), ('7LW-EN-UK', 1, 11, 1, 2, 'NA'), ('7LW-EN-UK', 1, 11, 1, 3, 'RY'),
  ('7LW-EN-UK', 1, 11, 2, 1, 'RHI'), ('7LW-EN-UK', 1, 11, 2, 2, 'NO'),
  ('7LW-EN-UK', 1, 11, 3, 1, 'LAN'), ('7LW-EN-UK', 1, 11, 3, 2, 'TERN'),
  ('7LW-EN-UK', 1, 11, 4, 1, 'SCI'), ('7LW-EN-UK', 1, 11, 4, 2, 'SS'), ('7LW-EN-UK', 1, 11, 4, 3, 'ORS'),
  ('7LW-EN-UK', 1, 11, 5, 1, 'POR'), ('7LW-EN-UK', 1, 11, 5, 2, 'RID'), ('7LW-EN-UK', 1, 11, 5, 3, 'GE'),
  ('7LW-EN-UK', 1, 11, 6, 1, 'BE'), ('7LW-EN-UK', 1, 11, 6, 2, 'E'), ('7LW-EN-UK', 1, 11, 6, 3, 'HI'), ('7LW-EN-UK', 1, 11, 6, 4, 'VE'),
  ('7LW-EN-UK', 1, 11, 7, 1, 'WA'), ('7LW-EN-UK', 1, 11, 7, 2, 'IT'), ('7LW-EN-UK', 1, 11, 7, 3, 'ER');

-- Zone 1 "Sunrise", puzzle 15, British English
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN-UK', 1, 15, 1, 'big frog with a deep croak', 'BULLFROG'),
  ('7LW-EN-UK', 1, 15, 2, 'small red beetle with black spots', 'LADYBIRD'),
  ('7LW-EN-UK', 1, 15, 3, 'meal in the middle of the day', 'LUNCH'),
  ('7LW-EN-UK', 1, 15, 4, 'white stick for a blackboard', 'CHALK'),
  ('7LW-EN-UK', 1, 15, 5, 'screen for watching shows at home', 'TELEVISION'),
  ('7LW-EN-UK', 1, 15, 6, 'fruit with fuzzy skin', 'PEACH'),
  ('7LW-EN-UK', 1, 15, 7, 'drops of water from the clouds', 'RAINDROPS');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN-UK', 1, 15, 1, 1, 'BULL'), ('7LW-EN-UK', 1, 15, 1, 2, 'FR'), ('7LW-EN-UK', 1, 15, 1, 3, 'OG'),
  ('7LW-EN-UK', 1, 15, 2, 1, 'LA'), ('7LW-EN-UK', 1, 15, 2, 2, 'DYB'), ('7LW-EN-UK', 1, 15, 2, 3, 'IRD'),
  ('7LW-EN-UK', 1, 15, 3, 1, 'LUN'), ('7LW-EN-UK', 1, 15, 3, 2, 'CH'),
  ('7LW-EN-UK', 1, 15, 4, 1, 'CH'), ('7LW-EN-UK', 1, 15, 4, 2, 'ALK'),
  ('7LW-EN-UK', 1, 15, 5, 1, 'TE'), ('7LW-EN-UK', 1, 15, 5, 2, 'LE'), ('7LW-EN-UK', 1, 15, 5, 3, 'VIS'), ('7LW-EN-UK', 1, 15, 5, 4, 'ION'),
  ('7LW-EN-UK', 1, 15, 6, 1, 'PE'), ('7LW-EN-UK', 1, 15, 6, 2, 'ACH'),
  ('7LW-EN-UK', 1, 15, 7, 1, 'RA'), ('7LW-EN-UK', 1, 15, 7, 2, 'IN'), ('7LW-EN-UK', 1, 15, 7, 3, 'DR'), ('7LW-EN-UK', 1, 15, 7, 4, 'OPS');

-- Zone 1 "Sunrise", puzzle 18, British English
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN-UK', 1, 18, 1, 'sport with hoops', 'BASKETBALL'),
  ('7LW-EN-UK', 1, 18, 2, 'board for sliding down snowy hills', 'SNOWBOARD'),
  ('7LW-EN-UK', 1, 18, 3, 'home of a king and queen', 'CASTLE'),
  ('7LW-EN-UK', 1, 18, 4, 'the largest sea mammal', 'WHALE'),
  ('7LW-EN-UK', 1, 18, 5, 'hard sweet on a stick', 'LOLLIPOP'),
  ('7LW-EN-UK', 1, 18, 6, 'breakfast food eaten with milk', 'CEREAL'),
  ('7LW-EN-UK', 1, 18, 7, 'the red planet', 'MARS');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN-UK', 1, 18, 1, 1, 'BAS'), ('7LW-EN-UK', 1, 18, 1, 2, 'KET'), ('7LW-EN-UK', 1, 18, 1, 3, 'BALL'),
  ('7LW-EN-UK', 1, 18, 2, 1, 'SN'), ('7LW-EN-UK', 1, 18, 2, 2, 'OW'), ('7LW-EN-UK', 1, 18, 2, 3, 'BO'), ('7LW-EN-UK', 1, 18, 2, 4, 'ARD'),
  ('7LW-EN-UK', 1, 18, 3, 1, 'CA'), ('7LW-EN-UK', 1, 18, 3, 2, 'ST'), ('7LW-EN-UK', 1, 18, 3, 3, 'LE'),
  ('7LW-EN-UK', 1, 18, 4, 1, 'WHA'), ('7LW-EN-UK', 1, 18, 4, 2, 'LE'),
  ('7LW-EN-UK', 1, 18, 5, 1, 'LOL'), ('7LW-EN-UK', 1, 18, 5, 2, 'LI'), ('7LW-EN-UK', 1, 18, 5, 3, 'POP'),
  ('7LW-EN-UK', 1, 18, 6, 1, 'CE'), ('7LW-EN-UK', 1, 18, 6, 2, 'RE'), ('7LW-EN-UK', 1, 18, 6, 3, 'AL'),
  ('7LW-EN-UK', 1, 18, 7, 1, 'MA'), ('7LW-EN-UK', 1, 18, 7, 2, 'RS');

-- Zone 1 "Sunrise", puzzle 19, British English
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN-UK', 1, 19, 1, 'number after nineteen', 'TWENTY'),
  ('7LW-EN-UK', 1, 19, 2, 'pink bird that stands on one leg', 'FLAMINGO'),
  ('7LW-EN-UK', 1, 19, 3, 'you blow them out on a birthday cake', 'CANDLES'),
  ('7LW-EN-UK', 1, 19, 4, 'hot dry sandy land', 'DESERT'),
  ('7LW-EN-UK', 1, 19, 5, 'soft toy bear', 'TEDDY'),
  ('7LW-EN-UK', 1, 19, 6, 'ring-shaped fried treat', 'DOUGHNUT'),
  ('7LW-EN-UK', 1, 19, 7, 'room where you sleep', 'BEDROOM');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN-UK', 1, 19, 1, 1, 'TW'), ('7LW-EN-UK', 1, 19, 1, 2, 'EN'), ('7LW-EN-UK', 1, 19, 1, 3, 'TY'),
  ('7LW-EN-UK', 1, 19, 2, 1, 'FLA'), ('7LW-EN-UK', 1, 19, 2, 2, 'MI'), ('7LW-EN-UK', 1, 19, 2, 3, 'NGO'),
  ('7LW-EN-UK', 1, 19, 3, 1, 'CA'), ('7LW-EN-UK', 1, 19, 3, 2, 'ND'), ('7LW-EN-UK', 1, 19, 3, 3, 'LES'),
  ('7LW-EN-UK', 1, 19, 4, 1, 'DE'), ('7LW-EN-UK', 1, 19, 4, 2, 'SE'), ('7LW-EN-UK', 1, 19, 4, 3, 'RT'),
  ('7LW-EN-UK', 1, 19, 5, 1, 'TED'), ('7LW-EN-UK', 1, 19, 5, 2, 'DY'),
  ('7LW-EN-UK', 1, 19, 6, 1, 'DO'), ('7LW-EN-UK', 1, 19, 6, 2, 'UGH'), ('7LW-EN-UK', 1, 19, 6, 3, 'NUT'),
  ('7LW-EN-UK', 1, 19, 7, 1, 'BE'), ('7LW-EN-UK', 1, 19, 7, 2, 'DRO'), ('7LW-EN-UK', 1, 19, 7, 3, 'OM');

-- Zone 1 "Sunrise", puzzle 21, British English
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN-UK', 1, 21, 1, 'hard outside of an egg', 'EGGSHELL'),
  ('7LW-EN-UK', 1, 21, 2, 'tool for digging', 'SHOVEL'),
  ('7LW-EN-UK', 1, 21, 3, 'baby duck', 'DUCKLING'),
  ('7LW-EN-UK', 1, 21, 4, 'warm winter hand covers', 'MITTENS'),
  ('7LW-EN-UK', 1, 21, 5, 'yellow dairy spread', 'BUTTER'),
  ('7LW-EN-UK', 1, 21, 6, 'tall cupboard where clothes hang', 'WARDROBE'),
  ('7LW-EN-UK', 1, 21, 7, 'white drink from cows', 'MILK');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN-UK', 1, 21, 1, 1, 'EGG'), ('7LW-EN-UK', 1, 21, 1, 2, 'SH'), ('7LW-EN-UK', 1, 21, 1, 3, 'ELL'),
  ('7LW-EN-UK', 1, 21, 2, 1, 'SH'), ('7LW-EN-UK', 1, 21, 2, 2, 'OV'), ('7LW-EN-UK', 1, 21, 2, 3, 'EL'),
  ('7LW-EN-UK', 1, 21, 3, 1, 'DU'), ('7LW-EN-UK', 1, 21, 3, 2, 'CK'), ('7LW-EN-UK', 1, 21, 3, 3, 'LI'), ('7LW-EN-UK', 1, 21, 3, 4, 'NG'),
  ('7LW-EN-UK', 1, 21, 4, 1, 'MI'), ('7LW-EN-UK', 1, 21, 4, 2, 'TT'), ('7LW-EN-UK', 1, 21, 4, 3, 'ENS'),
  ('7LW-EN-UK', 1, 21, 5, 1, 'BUT'), ('7LW-EN-UK', 1, 21, 5, 2, 'TER'),
  ('7LW-EN-UK', 1, 21, 6, 1, 'WAR'), ('7LW-EN-UK', 1, 21, 6, 2, 'DRO'), ('7LW-EN-UK', 1, 21, 6, 3, 'BE'),
  ('7LW-EN-UK', 1, 21, 7, 1, 'MI'), ('7LW-EN-UK', 1, 21, 7, 2, 'LK');

-- Zone 1 "Sunrise", puzzle 23, British English
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN-UK', 1, 23, 1, 'book of maps', 'ATLAS'),
  ('7LW-EN-UK', 1, 23, 2, 'game played on ice with sticks', 'HOCKEY'),
  ('7LW-EN-UK', 1, 23, 3, 'mound built by tiny insects', 'ANTHILL'),
  ('7LW-EN-UK', 1, 23, 4, 'shoes for running', 'TRAINERS'),
  ('7LW-EN-UK', 1, 23, 5, 'the number of legs on a spider', 'EIGHT'),
  ('7LW-EN-UK', 1, 23, 6, 'warm light from our star', 'SUNSHINE'),
  ('7LW-EN-UK', 1, 23, 7, 'a bouquet is a bunch of these', 'FLOWERS');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN-UK', 1, 23, 1, 1, 'AT'), ('7LW-EN-UK', 1, 23, 1, 2, 'LAS'),
  ('7LW-EN-UK', 1, 23, 2, 1, 'HO'), ('7LW-EN-UK', 1, 23, 2, 2, 'CK'), ('7LW-EN-UK', 1, 23, 2, 3, 'E'), ('7LW-EN-UK', 1, 23, 2, 4, 'Y'),
  ('7LW-EN-UK', 1, 23, 3, 1, 'AN'), ('7LW-EN-UK', 1, 23, 3, 2, 'TH'), ('7LW-EN-UK', 1, 23, 3, 3, 'ILL'),
  ('7LW-EN-UK', 1, 23, 4, 1, 'TRA'), ('7LW-EN-UK', 1, 23, 4, 2, 'IN'), ('7LW-EN-UK', 1, 23, 4, 3, 'ERS'),
  ('7LW-EN-UK', 1, 23, 5, 1, 'E'), ('7LW-EN-UK', 1, 23, 5, 2, 'IGHT'),
  ('7LW-EN-UK', 1, 23, 6, 1, 'SUN'), ('7LW-EN-UK', 1, 23, 6, 2, 'SHI'), ('7LW-EN-UK', 1, 23, 6, 3, 'NE'),
  ('7LW-EN-UK', 1, 23, 7, 1, 'FL'), ('7LW-EN-UK', 1, 23, 7, 2, 'OW'), ('7LW-EN-UK', 1, 23, 7, 3, 'ERS');

-- Zone 1 "Sunrise", puzzle 24, British English
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN-UK', 1, 24, 1, 'person who delivers letters', 'POSTMAN'),
  ('7LW-EN-UK', 1, 24, 2, 'device for talking to faraway friends', 'TELEPHONE'),
  ('7LW-EN-UK', 1, 24, 3, 'coat of a sheep', 'WOOL'),
  ('7LW-EN-UK', 1, 24, 4, 'playground seat that goes back and forth', 'SWING'),
  ('7LW-EN-UK', 1, 24, 5, 'shape of a ball', 'SPHERE'),
  ('7LW-EN-UK', 1, 24, 6, 'toy bricks for building', 'BLOCKS'),
  ('7LW-EN-UK', 1, 24, 7, 'big fruit that is green outside and red inside', 'WATERMELON');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN-UK', 1, 24, 1, 1, 'PO'), ('7LW-EN-UK', 1, 24, 1, 2, 'ST'), ('7LW-EN-UK', 1, 24, 1, 3, 'MAN'),
  ('7LW-EN-UK', 1, 24, 2, 1, 'TE'), ('7LW-EN-UK', 1, 24, 2, 2, 'LE'), ('7LW-EN-UK', 1, 24, 2, 3, 'PHO'), ('7LW-EN-UK', 1, 24, 2, 4, 'NE'),
  ('7LW-EN-UK', 1, 24, 3, 1, 'WO'), ('7LW-EN-UK', 1, 24, 3, 2, 'OL'),
  ('7LW-EN-UK', 1, 24, 4, 1, 'SW'), ('7LW-EN-UK', 1, 24, 4, 2, 'ING'),
  ('7LW-EN-UK', 1, 24, 5, 1, 'SP'), ('7LW-EN-UK', 1, 24, 5, 2, 'HE'), ('7LW-EN-UK', 1, 24, 5, 3, 'RE'),
  ('7LW-EN-UK', 1, 24, 6, 1, 'BL'), ('7LW-EN-UK', 1, 24, 6, 2, 'OCKS'),
  ('7LW-EN-UK', 1, 24, 7, 1, 'WA'), ('7LW-EN-UK', 1, 24, 7, 2, 'TER'), ('7LW-EN-UK', 1, 24, 7, 3, 'ME'), ('7LW-EN-UK', 1, 24, 7, 4, 'LON');

-- Zone 1 "Sunrise", puzzle 25, British English
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN-UK', 1, 25, 1, 'season of falling leaves', 'AUTUMN'),
  ('7LW-EN-UK', 1, 25, 2, 'large vehicle for carrying goods', 'LORRY'),
  ('7LW-EN-UK', 1, 25, 3, 'signal light for ships', 'BEACON'),
  ('7LW-EN-UK', 1, 25, 4, 'small cake for one person', 'CUPCAKE'),
  ('7LW-EN-UK', 1, 25, 5, 'mountain that erupts', 'VOLCANO'),
  ('7LW-EN-UK', 1, 25, 6, 'group of wolves', 'PACK'),
  ('7LW-EN-UK', 1, 25, 7, 'book of words and their meanings', 'DICTIONARY');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN-UK', 1, 25, 1, 1, 'A'), ('7LW-EN-UK', 1, 25, 1, 2, 'UT'), ('7LW-EN-UK', 1, 25, 1, 3, 'UMN'),
  ('7LW-EN-UK', 1, 25, 2, 1, 'LOR'), ('7LW-EN-UK', 1, 25, 2, 2, 'RY'),
  ('7LW-EN-UK', 1, 25, 3, 1, 'BE'), ('7LW-EN-UK', 1, 25, 3, 2, 'AC'), ('7LW-EN-UK', 1, 25, 3, 3, 'ON'),
  ('7LW-EN-UK', 1, 25, 4, 1, 'CUP'), ('7LW-EN-UK', 1, 25, 4, 2, 'CA'), ('7LW-EN-UK', 1, 25, 4, 3, 'KE'),
  ('7LW-EN-UK', 1, 25, 5, 1, 'VOL'), ('7LW-EN-UK', 1, 25, 5, 2, 'CA'), ('7LW-EN-UK', 1, 25, 5, 3, 'NO'),
  ('7LW-EN-UK', 1, 25, 6, 1, 'PA'), ('7LW-EN-UK', 1, 25, 6, 2, 'CK'),
  ('7LW-EN-UK', 1, 25, 7, 1, 'DIC'), ('7LW-EN-UK', 1, 25, 7, 2, 'TI'), ('7LW-EN-UK', 1, 25, 7, 3, 'ON'), ('7LW-EN-UK', 1, 25, 7, 4, 'ARY');

-- Zone 2 "Chocolate", puzzle 1, British English
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN-UK', 2, 1, 1, 'nut often paired with chocolate', 'HAZELNUT'),
  ('7LW-EN-UK', 2, 1, 2, 'bean that chocolate is made from', 'CACAO'),
  ('7LW-EN-UK', 2, 1, 3, 'fudgy chocolate square', 'BROWNIE'),
  ('7LW-EN-UK', 2, 1, 4, 'pot of melted chocolate for dipping', 'FONDUE'),
  ('7LW-EN-UK', 2, 1, 5, 'round chocolate sweet dusted with cocoa', 'TRUFFLE'),
  ('7LW-EN-UK', 2, 1, 6, 'soft puffy sweet for hot cocoa', 'MARSHMALLOW'),
  ('7LW-EN-UK', 2, 1, 7, 'glaze of chocolate and cream', 'GANACHE');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN-UK', 2, 1, 1, 1, 'HA'), ('7LW-EN-UK', 2, 1, 1, 2, 'ZEL'), ('7LW-EN-UK', 2, 1, 1, 3, 'NUT'),
  ('7LW-EN-UK', 2, 1, 2, 1, 'CA'), ('7LW-EN-UK', 2, 1, 2, 2, 'CA'), ('7LW-EN-UK', 2, 1, 2, 3, 'O'),
  ('7LW-EN-UK', 2, 1, 3, 1, 'BROW'), ('7LW-EN-UK', 2, 1, 3, 2, 'NI'), ('7LW-EN-UK', 2, 1, 3, 3, 'E'),
  ('7LW-EN-UK', 2, 1, 4, 1, 'FON'), ('7LW-EN-UK', 2, 1, 4, 2, 'DU'), ('7LW-EN-UK', 2, 1, 4, 3, 'E'),
  ('7LW-EN-UK', 2, 1, 5, 1, 'TRUF'), ('7LW-EN-UK', 2, 1, 5, 2, 'FLE'),
  ('7LW-EN-UK', 2, 1, 6, 1, 'MAR'), ('7LW-EN-UK', 2, 1, 6, 2, 'SHMA'), ('7LW-EN-UK', 2, 1, 6, 3, 'LLOW'),
  ('7LW-EN-UK', 2, 1, 7, 1, 'GA'), ('7LW-EN-UK', 2, 1, 7, 2, 'NA'), ('7LW-EN-UK', 2, 1, 7, 3, 'CHE');

-- Zone 2 "Chocolate", puzzle 3, British English
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN-UK', 2, 3, 1, 'puffed baked egg dish', 'SOUFFLE'),
  ('7LW-EN-UK', 2, 3, 2, 'soft sweet made of sugar, butter and milk', 'FUDGE'),
  ('7LW-EN-UK', 2, 3, 3, 'chewy coconut biscuit', 'MACAROON'),
  ('7LW-EN-UK', 2, 3, 4, 'nut and sugar sweet', 'PRALINE'),
  ('7LW-EN-UK', 2, 3, 5, 'golden sauce of melted sugar', 'CARAMEL'),
  ('7LW-EN-UK', 2, 3, 6, 'long pastry filled with cream', 'ECLAIR'),
  ('7LW-EN-UK', 2, 3, 7, 'Italian dessert with coffee', 'TIRAMISU');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN-UK', 2, 3, 1, 1, 'SO'), ('7LW-EN-UK', 2, 3, 1, 2, 'UF'), ('7LW-EN-UK', 2, 3, 1, 3, 'FLE'),
  ('7LW-EN-UK', 2, 3, 2, 1, 'FUD'), ('7LW-EN-UK', 2, 3, 2, 2, 'GE'),
  ('7LW-EN-UK', 2, 3, 3, 1, 'MA'), ('7LW-EN-UK', 2, 3, 3, 2, 'CAR'), ('7LW-EN-UK', 2, 3, 3, 3, 'OON'),
  ('7LW-EN-UK', 2, 3, 4, 1, 'PRA'), ('7LW-EN-UK', 2, 3, 4, 2, 'LI'), ('7LW-EN-UK', 2, 3, 4, 3, 'NE'),
  ('7LW-EN-UK', 2, 3, 5, 1, 'CA'), ('7LW-EN-UK', 2, 3, 5, 2, 'RA'), ('7LW-EN-UK', 2, 3, 5, 3, 'MEL'),
  ('7LW-EN-UK', 2, 3, 6, 1, 'ECL'), ('7LW-EN-UK', 2, 3, 6, 2, 'AIR'),
  ('7LW-EN-UK', 2, 3, 7, 1, 'TI'), ('7LW-EN-UK', 2, 3, 7, 2, 'RA'), ('7LW-EN-UK', 2, 3, 7, 3, 'MI'), ('7LW-EN-UK', 2, 3, 7, 4, 'SU');

-- Zone 9 "Autumn Leaves", puzzle 1, British English
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN-UK', 9, 1, 1, 'big orange squash', 'PUMPKIN'),
  ('7LW-EN-UK', 9, 1, 2, 'gathering of the crops', 'HARVEST'),
  ('7LW-EN-UK', 9, 1, 3, 'field of fruit trees', 'ORCHARD'),
  ('7LW-EN-UK', 9, 1, 4, 'warm knitted top', 'JUMPER'),
  ('7LW-EN-UK', 9, 1, 5, 'drink pressed from apples', 'CIDER'),
  ('7LW-EN-UK', 9, 1, 6, 'seasonal journey of birds', 'MIGRATION'),
  ('7LW-EN-UK', 9, 1, 7, 'nut roasted in its shell', 'CHESTNUT');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN-UK', 9, 1, 1, 1, 'PU'), ('7LW-EN-UK', 9, 1, 1, 2, 'MP'), ('7LW-EN-UK', 9, 1, 1, 3, 'KIN'),
  ('7LW-EN-UK', 9, 1, 2, 1, 'HAR'), ('7LW-EN-UK', 9, 1, 2, 2, 'VE'), ('7LW-EN-UK', 9, 1, 2, 3, 'ST'),
  ('7LW-EN-UK', 9, 1, 3, 1, 'OR'), ('7LW-EN-UK', 9, 1, 3, 2, 'CH'), ('7LW-EN-UK', 9, 1, 3, 3, 'ARD'),
  ('7LW-EN-UK', 9, 1, 4, 1, 'JUM'), ('7LW-EN-UK', 9, 1, 4, 2, 'PER'),
  ('7LW-EN-UK', 9, 1, 5, 1, 'CI'), ('7LW-EN-UK', 9, 1, 5, 2, 'DER'),
  ('7LW-EN-UK', 9, 1, 6, 1, 'MI'), ('7LW-EN-UK', 9, 1, 6, 2, 'GRA'), ('7LW-EN-UK', 9, 1, 6, 3, 'TI'), ('7LW-EN-UK', 9, 1, 6, 4, 'ON'),
  ('7LW-EN-UK', 9, 1, 7, 1, 'CH'), ('7LW-EN-UK', 9, 1, 7, 2, 'EST'), ('7LW-EN-UK', 9, 1, 7, 3, 'NUT');

-- Zone 10 "Winter Frost", puzzle 1, British English
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN-UK', 10, 1, 1, 'icy coating on grass in the morning', 'FROST'),
  ('7LW-EN-UK', 10, 1, 2, 'vehicle for sliding on snow', 'SLEDGE'),
  ('7LW-EN-UK', 10, 1, 3, 'six-sided ice crystal', 'SNOWFLAKE'),
  ('7LW-EN-UK', 10, 1, 4, 'warm hand coverings with fingers', 'GLOVES'),
  ('7LW-EN-UK', 10, 1, 5, 'place for a fire in the living room', 'FIREPLACE'),
  ('7LW-EN-UK', 10, 1, 6, 'heavy snowstorm', 'BLIZZARD'),
  ('7LW-EN-UK', 10, 1, 7, 'sheet of ice for skating', 'RINK');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN-UK', 10, 1, 1, 1, 'FR'), ('7LW-EN-UK', 10, 1, 1, 2, 'OST'),
  ('7LW-EN-UK', 10, 1, 2, 1, 'SL'), ('7LW-EN-UK', 10, 1, 2, 2, 'ED'), ('7LW-EN-UK', 10, 1, 2, 3, 'GE'),
  ('7LW-EN-UK', 10, 1, 3, 1, 'SN'), ('7LW-EN-UK', 10, 1, 3, 2, 'OW'), ('7LW-EN-UK', 10, 1, 3, 3, 'FLA'), ('7LW-EN-UK', 10, 1, 3, 4, 'KE'),
  ('7LW-EN-UK', 10, 1, 4, 1, 'GLO'), ('7LW-EN-UK', 10, 1, 4, 2, 'VES'),
  ('7LW-EN-UK', 10, 1, 5, 1, 'FI'), ('7LW-EN-UK', 10, 1, 5, 2, 'RE'), ('7LW-EN-UK', 10, 1, 5, 3, 'PLA'), ('7LW-EN-UK', 10, 1, 5, 4, 'CE'),
  ('7LW-EN-UK', 10, 1, 6, 1, 'BL'), ('7LW-EN-UK', 10, 1, 6, 2, 'IZZ'), ('7LW-EN-UK', 10, 1, 6, 3, 'ARD'),
  ('7LW-EN-UK', 10, 1, 7, 1, 'RI'), ('7LW-EN-UK', 10, 1, 7, 2, 'NK');

-- Zone 10 "Winter Frost", puzzle 2, British English
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN-UK', 10, 2, 1, 'tree that keeps its leaves all year', 'EVERGREEN'),
  ('7LW-EN-UK', 10, 2, 2, 'shake with cold', 'SHIVER'),
  ('7LW-EN-UK', 10, 2, 3, 'snug knitted cap', 'BEANIE'),
  ('7LW-EN-UK', 10, 2, 4, 'sleep through the winter', 'HIBERNATE'),
  ('7LW-EN-UK', 10, 2, 5, 'deer that pulls a sleigh', 'REINDEER'),
  ('7LW-EN-UK', 10, 2, 6, 'it measures the temperature', 'THERMOMETER'),
  ('7LW-EN-UK', 10, 2, 7, 'lorry that clears the road of snow', 'SNOWPLOUGH');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN-UK', 10, 2, 1, 1, 'EV'), ('7LW-EN-UK', 10, 2, 1, 2, 'ER'), ('7LW-EN-UK', 10, 2, 1, 3, 'GRE'), ('7LW-EN-UK', 10, 2, 1, 4, 'EN'),
  ('7LW-EN-UK', 10, 2, 2, 1, 'SHI'), ('7LW-EN-UK', 10, 2, 2, 2, 'VER'),
  ('7LW-EN-UK', 10, 2, 3, 1, 'BEA'), ('7LW-EN-UK', 10, 2, 3, 2, 'NIE'),
  ('7LW-EN-UK', 10, 2, 4, 1, 'HIB'), ('7LW-EN-UK', 10, 2, 4, 2, 'ERN'), ('7LW-EN-UK', 10, 2, 4, 3, 'ATE'),
  ('7LW-EN-UK', 10, 2, 5, 1, 'RE'), ('7LW-EN-UK', 10, 2, 5, 2, 'IND'), ('7LW-EN-UK', 10, 2, 5, 3, 'EER'),
  ('7LW-EN-UK', 10, 2, 6, 1, 'THER'), ('7LW-EN-UK', 10, 2, 6, 2, 'MOM'), ('7LW-EN-UK', 10, 2, 6, 3, 'ETER'),
  ('7LW-EN-UK', 10, 2, 7, 1, 'SNOW'), ('7LW-EN-UK', 10, 2, 7, 2, 'PLO'), ('7LW-EN-UK', 10, 2, 7, 3, 'UGH');

-- Zone 11 "Jewels", puzzle 1, British English
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN-UK', 11, 1, 1, 'rings and necklaces', 'JEWELLERY'),
  ('7LW-EN-UK', 11, 1, 2, 'dark red gemstone', 'GARNET'),
  ('7LW-EN-UK', 11, 1, 3, 'sparkly glass stone', 'RHINESTONE'),
  ('7LW-EN-UK', 11, 1, 4, 'ornament worn on the ear', 'EARRING'),
  ('7LW-EN-UK', 11, 1, 5, 'band worn around the wrist', 'BRACELET'),
  ('7LW-EN-UK', 11, 1, 6, 'clear sparkling glass', 'CRYSTAL'),
  ('7LW-EN-UK', 11, 1, 7, 'green stone carved into ornaments', 'JADE');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN-UK', 11, 1, 1, 1, 'JE'), ('7LW-EN-UK', 11, 1, 1, 2, 'WEL'), ('7LW-EN-UK', 11, 1, 1, 3, 'LE'), ('7LW-EN-UK', 11, 1, 1, 4, 'RY'),
  ('7LW-EN-UK', 11, 1, 2, 1, 'GAR'), ('7LW-EN-UK', 11, 1, 2, 2, 'NET'),
  ('7LW-EN-UK', 11, 1, 3, 1, 'RHI'), ('7LW-EN-UK', 11, 1, 3, 2, 'NE'), ('7LW-EN-UK', 11, 1, 3, 3, 'STO'), ('7LW-EN-UK', 11, 1, 3, 4, 'NE'),
  ('7LW-EN-UK', 11, 1, 4, 1, 'E'), ('7LW-EN-UK', 11, 1, 4, 2, 'ARR'), ('7LW-EN-UK', 11, 1, 4, 3, 'ING'),
  ('7LW-EN-UK', 11, 1, 5, 1, 'BRA'), ('7LW-EN-UK', 11, 1, 5, 2, 'CE'), ('7LW-EN-UK', 11, 1, 5, 3, 'LET'),
  ('7LW-EN-UK', 11, 1, 6, 1, 'CRY'), ('7LW-EN-UK', 11, 1, 6, 2, 'STAL'),
  ('7LW-EN-UK', 11, 1, 7, 1, 'JA'), ('7LW-EN-UK', 11, 1, 7, 2, 'DE');

-- Zone 11 "Jewels", puzzle 2, British English
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN-UK', 11, 2, 1, 'milky gem with flashes of colour', 'OPAL'),
  ('7LW-EN-UK', 11, 2, 2, 'person who makes and sells jewels', 'JEWELLER'),
  ('7LW-EN-UK', 11, 2, 3, 'blue-green stone', 'TURQUOISE'),
  ('7LW-EN-UK', 11, 2, 4, 'pin that holds hair in place', 'HAIRPIN'),
  ('7LW-EN-UK', 11, 2, 5, 'ornament hanging on a chain', 'PENDANT'),
  ('7LW-EN-UK', 11, 2, 6, 'small jewelled crown', 'TIARA'),
  ('7LW-EN-UK', 11, 2, 7, 'decorative pin worn on a coat', 'BROOCH');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN-UK', 11, 2, 1, 1, 'OP'), ('7LW-EN-UK', 11, 2, 1, 2, 'AL'),
  ('7LW-EN-UK', 11, 2, 2, 1, 'JE'), ('7LW-EN-UK', 11, 2, 2, 2, 'WEL'), ('7LW-EN-UK', 11, 2, 2, 3, 'LER'),
  ('7LW-EN-UK', 11, 2, 3, 1, 'TUR'), ('7LW-EN-UK', 11, 2, 3, 2, 'QU'), ('7LW-EN-UK', 11, 2, 3, 3, 'OI'), ('7LW-EN-UK', 11, 2, 3, 4, 'SE'),
  ('7LW-EN-UK', 11, 2, 4, 1, 'HA'), ('7LW-EN-UK', 11, 2, 4, 2, 'IR'), ('7LW-EN-UK', 11, 2, 4, 3, 'PIN'),
  ('7LW-EN-UK', 11, 2, 5, 1, 'PE'), ('7LW-EN-UK', 11, 2, 5, 2, 'ND'), ('7LW-EN-UK', 11, 2, 5, 3, 'ANT'),
  ('7LW-EN-UK', 11, 2, 6, 1, 'TI'), ('7LW-EN-UK', 11, 2, 6, 2, 'A'), ('7LW-EN-UK', 11, 2, 6, 3, 'RA'),
  ('7LW-EN-UK', 11, 2, 7, 1, 'BRO'), ('7LW-EN-UK', 11, 2, 7, 2, 'OCH');

-- Zone 12 "Jan - Feb 2024", puzzle 20240105, British English
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN-UK', 12, 20240105, 1, 'promise made at New Year', 'RESOLUTION'),
  ('7LW-EN-UK', 12, 20240105, 2, 'bright bursts in the night sky', 'FIREWORKS'),
  ('7LW-EN-UK', 12, 20240105, 3, 'twelve o''clock at night', 'MIDNIGHT'),
  ('7LW-EN-UK', 12, 20240105, 4, 'tiny pieces of paper thrown at parties', 'CONFETTI'),
  ('7LW-EN-UK', 12, 20240105, 5, 'counting backwards to zero', 'COUNTDOWN'),
  ('7LW-EN-UK', 12, 20240105, 6, 'long paper ribbon for decorating', 'STREAMER'),
  ('7LW-EN-UK', 12, 20240105, 7, 'gathering with food and music', 'PARTY');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN-UK', 12, 20240105, 1, 1, 'RE'), ('7LW-EN-UK', 12, 20240105, 1, 2, 'SO'), ('7LW-EN-UK', 12, 20240105, 1, 3, 'LUT'), ('7LW-EN-UK', 12, 20240105, 1, 4, 'ION'),
  ('7LW-EN-UK', 12, 20240105, 2, 1, 'FI'), ('7LW-EN-UK', 12, 20240105, 2, 2, 'REW'), ('7LW-EN-UK', 12, 20240105, 2, 3, 'ORKS'),
  ('7LW-EN-UK', 12, 20240105, 3, 1, 'MIDN'), ('7LW-EN-UK', 12, 20240105, 3, 2, 'IGHT'),
  ('7LW-EN-UK', 12, 20240105, 4, 1, 'CON'), ('7LW-EN-UK', 12, 20240105, 4, 2, 'FET'), ('7LW-EN-UK', 12, 20240105, 4, 3, 'TI'),
  ('7LW-EN-UK', 12, 20240105, 5, 1, 'CO'), ('7LW-EN-UK', 12, 20240105, 5, 2, 'UNT'), ('7LW-EN-UK', 12, 20240105, 5, 3, 'DOWN'),
  ('7LW-EN-UK', 12, 20240105, 6, 1, 'STRE'), ('7LW-EN-UK', 12, 20240105, 6, 2, 'AM'), ('7LW-EN-UK', 12, 20240105, 6, 3, 'ER'),
  ('7LW-EN-UK', 12, 20240105, 7, 1, 'PAR'), ('7LW-EN-UK', 12, 20240105, 7, 2, 'TY');

-- Zone 12 "Jan - Feb 2024", puzzle 20240119, British English
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN-UK', 12, 20240119, 1, 'bank of snow piled by the wind', 'SNOWDRIFT'),
  ('7LW-EN-UK', 12, 20240119, 2, 'long flat sledge', 'TOBOGGAN'),
  ('7LW-EN-UK', 12, 20240119, 3, 'hot liquid food in a bowl', 'SOUP'),
  ('7LW-EN-UK', 12, 20240119, 4, 'knitted jacket with buttons', 'CARDIGAN'),
  ('7LW-EN-UK', 12, 20240119, 5, 'half-melted snow on the street', 'SLUSH'),
  ('7LW-EN-UK', 12, 20240119, 6, 'continent at the South Pole', 'ANTARCTICA'),
  ('7LW-EN-UK', 12, 20240119, 7, 'carriage pulled over snow', 'SLEIGH');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN-UK', 12, 20240119, 1, 1, 'SN'), ('7LW-EN-UK', 12, 20240119, 1, 2, 'OW'), ('7LW-EN-UK', 12, 20240119, 1, 3, 'DR'), ('7LW-EN-UK', 12, 20240119, 1, 4, 'IFT'),
  ('7LW-EN-UK', 12, 20240119, 2, 1, 'TO'), ('7LW-EN-UK', 12, 20240119, 2, 2, 'BOG'), ('7LW-EN-UK', 12, 20240119, 2, 3, 'GAN'),
  ('7LW-EN-UK', 12, 20240119, 3, 1, 'SO'), ('7LW-EN-UK', 12, 20240119, 3, 2, 'UP'),
  ('7LW-EN-UK', 12, 20240119, 4, 1, 'CAR'), ('7LW-EN-UK', 12, 20240119, 4, 2, 'DI'), ('7LW-EN-UK', 12, 20240119, 4, 3, 'GAN'),
  ('7LW-EN-UK', 12, 20240119, 5, 1, 'SL'), ('7LW-EN-UK', 12, 20240119, 5, 2, 'USH'),
  ('7LW-EN-UK', 12, 20240119, 6, 1, 'ANT'), ('7LW-EN-UK', 12, 20240119, 6, 2, 'ARC'), ('7LW-EN-UK', 12, 20240119, 6, 3, 'TI'), ('7LW-EN-UK', 12, 20240119, 6, 4, 'CA'),
  ('7LW-EN-UK', 12, 20240119, 7, 1, 'SLE'), ('7LW-EN-UK', 12, 20240119, 7, 2, 'IGH');

-- Zone 88 "Icebreakers", puzzle 3, British English
INSERT INTO tbl_Puzzles (ProductID, ZoneNumber, PuzzleNumber, WordNumber, Clue, Solution) VALUES
  ('7LW-EN-UK', 88, 3, 1, 'happy look on the face', 'SMILE'),
  ('7LW-EN-UK', 88, 3, 2, 'person who lives next door', 'NEIGHBOUR'),
  ('7LW-EN-UK', 88, 3, 3, 'friendly word at the door', 'WELCOME'),
  ('7LW-EN-UK', 88, 3, 4, 'person who holds a party', 'HOST'),
  ('7LW-EN-UK', 88, 3, 5, 'meal where each guest brings a dish', 'POTLUCK'),
  ('7LW-EN-UK', 88, 3, 6, 'short personal story', 'ANECDOTE'),
  ('7LW-EN-UK', 88, 3, 7, 'bond between friends', 'FRIENDSHIP');
INSERT INTO tbl_WordChunks (ProductID, ZoneNumber, PuzzleNumber, WordNumber, ChunkNumber, Chunk) VALUES
  ('7LW-EN-UK', 88, 3, 1, 1, 'SMI'), ('7LW-EN-UK', 88, 3, 1, 2, 'LE'),
  ('7LW-EN-UK', 88, 3, 2, 1, 'NE'), ('7LW-EN-UK', 88, 3, 2, 2, 'IGH'), ('7LW-EN-UK', 88, 3, 2, 3, 'BO'), ('7LW-EN-UK', 88, 3, 2, 4, 'UR'),
  ('7LW-EN-UK', 88, 3, 3, 1, 'WEL'), ('7LW-EN-UK', 88, 3, 3, 2, 'CO'), ('7LW-EN-UK', 88, 3, 3, 3, 'ME'),
  ('7LW-EN-UK', 88, 3, 4, 1, 'HO'), ('7LW-EN-UK', 88, 3, 4, 2, 'ST'),
  ('7LW-EN-UK', 88, 3, 5, 1, 'POT'), ('7LW-EN-UK', 88, 3, 5, 2, 'LUCK'),
  ('7LW-EN-UK', 88, 3, 6, 1, 'AN'), ('7LW-EN-UK', 88, 3, 6, 2, 'EC'), ('7LW-EN-UK', 88, 3, 6, 3, 'DO'), ('7LW-EN-UK', 88, 3, 6, 4, 'TE'),
  ('7LW-EN-UK', 88, 3, 7, 1, 'FRI'), ('7LW-EN-UK', 88, 3, 7, 2, 'END'), ('7LW-EN-UK', 88, 3, 7, 3, 'SHIP');
