INSERT INTO revision_type (id, code, description) VALUES
    (1, 'A', 'Increase Award'),
    (2, 'B', 'Decrease Award'),
    (3, 'C', 'Increase Duration'),
    (4, 'D', 'Decrease Duration'),
    (5, 'E', 'Other');
INSERT INTO submission_type (id, code, description) VALUES
    (1, 'Application', 'Application'),
    (2, 'Changed/Corrected Application', 'Changed/Corrected Application'),
    (3, 'Preapplication', 'Preapplication');
