-- English texts of Word Puzzle, looked up by number (Database_LocalizedStrings.getTextById).
-- tools/resources.sh builds target/assets/LocalizedStrings.sqlite from it.
-- Every id the game reads needs a row: a missing one stops the screen that asks for it.
-- Placeholders are the ones the code fills in: %i and %@ are replaced as plain text, %d and %s
-- go through String.format (68, 214), and %s in 56 and 86 is replaced as plain text too.
-- Backslashes are stripped on reading, so none are used.

CREATE TABLE tbl_LocalizedStrings (
  LocalizedStringID INTEGER PRIMARY KEY,
  "7LW-EN"          TEXT NOT NULL);

INSERT INTO tbl_LocalizedStrings (LocalizedStringID, "7LW-EN") VALUES
  -- side menu, headers and titles
  (0, 'Word Puzzle'),
  (3, 'About'),
  (16, 'Contact Us'),
  (17, 'More Games'),
  (49, 'Daily Puzzles'),
  (50, 'Free Daily Puzzles'),
  (115, 'Older Daily Puzzles'),
  (116, 'Last 30 Days'),
  (122, 'Instructions'),
  (123, 'Menu'),
  (131, 'My Puzzles'),
  (139, 'Restore Purchases'),
  (141, 'How to Play'),
  (142, 'Newest'),
  (143, 'Very Easy'),
  (144, 'Easy'),
  (145, 'Moderate'),
  (146, 'Hard'),
  (147, 'Very Hard'),
  (148, 'Theme'),
  (150, 'Super Value'),
  (151, 'Bonus Collections'),
  (152, 'Options'),
  (154, 'Free Puzzles'),
  (155, 'Social'),
  (156, 'Settings'),
  (162, 'Puzzle Store'),
  (186, 'Puzzle Store FAQ'),
  (203, 'More Free Puzzles'),

  -- game board (10: %i becomes the length of the solution, or ?)
  (6, 'Guess'),
  (7, 'Clues'),
  (8, 'Solutions'),
  (9, 'Well done!'),
  (10, '%i letters'),
  (42, 'Like this game? Tap here to rate it.'),
  (46, 'Shuffle'),
  (47, 'This puzzle has been updated, so your progress on it was reset.'),
  (76, 'Hint'),

  -- instructions (the example solution is PO + TA + TO)
  (18, 'Each puzzle has 7 clues and 7 solutions.'),
  (19, 'Each solution is made of 2 to 4 letter groups.'),
  (20, 'Tap the letter groups that spell a solution, then tap Guess.'),
  (21, 'Every letter group is used once, in one solution.'),
  (22, 'Example:'),
  (23, 'vegetable that grows underground (6 letters)'),
  (24, 'The clues are at the top of the board.'),
  (25, 'The length of each solution is shown beside its clue.'),
  (26, 'The letter groups are below the clues.'),
  (27, 'Tap PO, TA and TO in order, then tap Guess.'),
  (28, 'Have fun!'),

  -- hints (68 goes through String.format with the number of free hints left)
  (66, 'Use a Hint'),
  (68, 'You have %d free hints left.'),
  (73, 'Show the First Letter'),
  (74, 'Show the First Letter Group'),
  (75, 'Show the Entire Solution'),
  (77, 'Get Hints'),
  (78, 'Hints'),

  -- daily puzzles and reminders
  (51, 'The Internet is not available. Please check your connection and try again.'),
  (52, 'The daily puzzle could not be downloaded. Please try again later.'),
  (54, 'Daily Puzzle Reminder'),
  (55, 'Get a reminder each day when the new free puzzles are ready.'),
  (109, 'Yes, Remind Me'),
  (110, 'More Daily Puzzles'),
  (111, 'Unlock older daily puzzles to play the ones you missed.'),

  -- puzzle packs, store and offers
  -- 32: " - %@" is cut and %i becomes the number of puzzles; keep a single space before " - %@".
  (32, '%i puzzles - %@'),
  (106, 'Special Offer'),
  (107, 'No Thanks'),
  (157, 'The latest puzzle packs.'),
  (158, 'Puzzle packs built around a theme.'),
  (160, 'Lots of puzzles at a great price.'),
  (161, '%@ puzzle packs'),
  (165, 'Buy %i more puzzle pack%@ to unlock this free collection.'),
  (166, 'Unlocked! Find these packs in My Puzzles.'),
  (168, 'A pack of friendly puzzles, offered just this once.'),
  (188, '<b>What is in a puzzle?</b>
Each puzzle has 7 clues and 20 letter groups. Put the groups together to spell the 7 solutions.
<b>What is a puzzle pack?</b>
A pack is a set of puzzles. Sunrise is free; the other packs are in the Puzzle Store.
<b>How do Bonus Collections work?</b>
Buy enough puzzle packs and a Bonus Collection is added to My Puzzles at no charge.
<b>How do I get my packs on a new device?</b>
Choose Restore Purchases in the menu and tap the button.
<b>Are hints free?</b>
You get 15 free hints. After that, hints can be bought in the game.
<b>Need more help?</b>
Email us at help@puzzles.example and we will get back to you.'),
  (197, 'Reset'),
  (198, 'Solve'),
  (199, 'Reset clears your progress on this puzzle pack. Solve marks it all solved.'),
  (214, 'You have bought %@ puzzle packs, so %@ and %@ are now yours for free!'),

  -- options and the US/UK choice
  (80, 'Sound'),
  (81, 'Show solutions of completed puzzles'),
  (82, 'Hide letter counts'),
  (178, 'US or UK Puzzles'),
  (179, 'Switch between US and UK spellings? Puzzles in progress will start again.'),

  -- support code (86: %s becomes the code entered)
  (83, 'Your puzzle packs have been unlocked. Enjoy!'),
  (86, 'The code %s has nothing to unlock.'),
  (87, 'That code did not work. Please check it and try again.'),
  (215, 'Enter the support code you were given:'),

  -- more free puzzles and the newsletter (209 is cut to its first 7 letters, 213 to its first 6)
  (204, 'Sign up for our newsletter to unlock the Jewels pack.'),
  (205, 'Check your email and confirm your address to unlock the pack.'),
  (207, 'The Jewels pack has been unlocked. Find it in My Puzzles.'),
  (208, 'Please enter a valid email address.'),
  (209, 'Sign Up Now'),
  (211, 'Something went wrong. Please try again later.'),
  (212, 'Sign up for our newsletter and get the Jewels puzzle pack free.'),
  (213, 'Unlocked'),

  -- contact, about, social, more games
  (13, 'All rights reserved.'),
  (56, 'Programming and puzzles%sby the Sample Studio team'),
  (48, 'Unscramble the words and find the link between them.'),
  (183, 'Find the word that does not belong in each group.'),
  (95, 'Pin It'),
  (103, 'OK'),
  (104, 'Cancel'),
  (112, 'Questions or problems? Send us an email.'),
  (113, 'Visit our website for news and tips.'),
  (114, 'Website'),
  (118, 'Follow us on Facebook for news, tips and puzzle offers.'),
  (137, 'Many answers are in our Frequently Asked Questions.'),
  (138, 'FAQ'),
  (140, 'If you bought puzzle packs with this Apple account, tap the button to restore them on this device.'),
  (169, 'Follow us on Twitter for news and puzzle tips.'),
  (172, 'Follow Us'),
  (189, 'Email Us'),
  (190, 'Read how we handle your information.'),
  (191, 'Privacy Policy'),
  (192, 'Get It'),

  -- Texts App.loadStrings reads (App also reads 32), with the placeholders their readers replace.
  (216, 'Play'),
  (217, 'Free Daily Puzzles'),
  (218, '%@ puzzles'),
  (219, '%i completed'),
  (220, 'Unsolved Puzzle Packs'),
  (221, 'Previously Solved Packs'),
  (222, 'Play More Puzzles'),
  (223, 'Premium Puzzle Store'),
  (224, 'Super Value'),
  (225, 'Store not available'),
  (226, 'Cannot Purchase'),
  (227, 'The store is not available right now. Please try again later.'),
  (228, 'Played today'),
  (229, 'Played yesterday'),
  (230, 'Played tomorrow'),
  (231, 'Played %i days ago'),
  (232, 'Played over a year ago');
