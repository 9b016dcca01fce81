-- Per-player status tables of Word Puzzle. tools/resources.sh builds
-- target/assets/7LW-User.sqlite from it; the game copies it once and writes these tables
-- through replace(), so each has the unique key that replace() works on.
-- This file must not hold tbl_Zones or tbl_Puzzles: the fresh-install trim runs unqualified
-- statements on this database and relies on those names reaching the attached master.

CREATE TABLE tbl_Puzzle_Status (
  Puzzle_Id     INTEGER NOT NULL,
  Pack_Id       TEXT    NOT NULL,
  Puzzle_Status INTEGER NOT NULL DEFAULT 0,     -- 0 not started, 1 in progress, 2 completed
  UNIQUE (Puzzle_Id, Pack_Id));

CREATE TABLE tbl_Word_Status (
  Puzzle_Id   INTEGER NOT NULL,
  Pack_Id     TEXT    NOT NULL,
  Word_Id     INTEGER NOT NULL,
  Word_Status INTEGER NOT NULL DEFAULT 0,
  UNIQUE (Puzzle_Id, Pack_Id, Word_Id));

CREATE TABLE tbl_Chunk_Status (
  Pack_Id      TEXT    NOT NULL,
  Puzzle_Id    INTEGER NOT NULL,
  Chunk_Id     INTEGER NOT NULL,
  Chunk_Status INTEGER NOT NULL DEFAULT 0,
  Position     INTEGER NOT NULL DEFAULT -1,
  UNIQUE (Pack_Id, Puzzle_Id, Chunk_Id));

CREATE TABLE tbl_Current_Puzzle (
  Pack_Id   INTEGER PRIMARY KEY,
  Puzzle_Id INTEGER NOT NULL);

CREATE TABLE tbl_Purchased_Packs (
  Store_Id TEXT PRIMARY KEY);
