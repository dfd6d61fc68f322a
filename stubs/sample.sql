-- Stand-in for the data that the app syncs from the event platform's API server.
INSERT INTO company VALUES (1, 'lanranor', 'Acme Tools');
INSERT INTO person VALUES (3, 'lanranor', 'Ada Speaker', 'ada@example.com', 'speaker', 0);
INSERT INTO person VALUES (4, 'lanranor', 'Ben Guest', 'ben@example.com', 'participant', 0);
INSERT INTO person VALUES (5, 'lanranor', 'Cleo Guest', 'cleo@example.com', 'participant', 2);
INSERT INTO interaction_person VALUES (1, 4), (1, 5);
INSERT INTO entry VALUES (2, 'lanranor', 'Opening keynote');
INSERT INTO place VALUES (6, 'lanranor', 'Hall A');
INSERT INTO webview VALUES (7, 'lanranor', 'House rules', 'html', '<h1>House rules</h1><p>Be kind.</p>');
INSERT INTO login_option_category VALUES (1, 'lanranor', 'Robotics'), (2, 'lanranor', 'Design');
