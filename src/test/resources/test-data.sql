INSERT INTO proposal (id, title) VALUES (1, 'Sleep & Memory'), (2, ' ');
INSERT INTO prop_opportunity (id, proposal_id, opportunity_number, agency_code)
    VALUES (1, 1, 'PA-25-303', 'NIH'), (2, 2, 'NSF-25-1', 'NSF');
INSERT INTO prop_opp_package (id, prop_opportunity_id, package_id) VALUES (1, 1, 'PKG00000001'), (2, 2, 'PKG00000002');
