"""Stand-in for the Grants.gov applicant and form services and NIH's submission agency data service.

Not the real services: it keeps the applications it receives in memory and computes every answer
from them. Usage: python3 stubs/grants_gov_stub.py [PORT] (default 8081).
"""
import io
import json
import re
import sys
import zipfile
import xml.etree.ElementTree as ET
from datetime import datetime, timezone
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

STATUSES = ["Received", "Validated", "Received by Agency", "Agency Tracking Number Assigned"]
PACKAGES = {
    "PKG00000001": [("SF424_4_0", "4.0"), ("PHS398_ResearchPlan_5_0", "5.0")],
    "PKG00000002": [("SF424_4_0", "4.0")],
}
FORM_VERSIONS = {name: version for forms in PACKAGES.values() for name, version in forms}
applications = {}


def now():
    return datetime.now(timezone.utc).strftime("%Y-%m-%dT%H:%M:%SZ")


class Handler(BaseHTTPRequestHandler):
    def send(self, status, body, content_type="application/json"):
        data = body if isinstance(body, bytes) else json.dumps(body).encode()
        self.send_response(status)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def application(self, tracking_number):
        app = applications.get(tracking_number)
        if app is None:
            self.send(404, {"message": f"no application {tracking_number}"})
        return app

    def do_POST(self):
        if self.path != "/applications":
            return self.send(404, {"message": "not found"})
        body = self.rfile.read(int(self.headers.get("Content-Length", 0)))
        try:
            root = ET.fromstring(body)
        except ET.ParseError as e:
            return self.send(400, {"message": f"malformed application: {e}"})
        fields = {child.tag: (child.text or "").strip() for child in root}
        for required in ("ProjectTitle", "OpportunityNumber"):
            if not fields.get(required):
                return self.send(400, {"message": f"{required} is blank"})
        tracking_number = f"GRANT{len(applications) + 1:08d}"
        received = now()
        applications[tracking_number] = {"xml": body, "fields": fields, "received": received, "step": -1}
        self.send(200, {"grantsGovTrackingNumber": tracking_number, "receivedDateTime": received})

    def do_GET(self):
        url = urlparse(self.path)
        if m := re.fullmatch(r"/applications/(\w+)", url.path):
            if app := self.application(m[1]):
                app["step"] = min(app["step"] + 1, len(STATUSES) - 1)
                number = int(m[1][5:])
                self.send(200, {
                    "grantsGovTrackingNumber": m[1],
                    "grantsGovApplicationStatus": STATUSES[app["step"]],
                    "statusDateTime": now(),
                    "receivedDateTime": app["received"],
                    "submissionTitle": app["fields"]["ProjectTitle"],
                    "agencyTrackingNumber": f"AGN{number:08d}" if app["step"] == len(STATUSES) - 1 else None,
                })
        elif m := re.fullmatch(r"/applications/(\w+)/zip", url.path):
            if app := self.application(m[1]):
                buffer = io.BytesIO()
                with zipfile.ZipFile(buffer, "w") as archive:
                    archive.writestr("GrantApplication.xml", app["xml"])
                self.send(200, buffer.getvalue(), "application/zip")
        elif url.path == "/forms":
            package_id = parse_qs(url.query).get("packageId", [""])[0]
            host = self.headers.get("Host")
            self.send(200, [{"formName": name, "formVersion": version,
                             "schemaUrl": f"http://{host}/schemas/{name}.xsd"}
                            for name, version in PACKAGES.get(package_id, [])])
        elif (m := re.fullmatch(r"/schemas/(\w+)\.xsd", url.path)) and m[1] in FORM_VERSIONS:
            namespace = f"http://apply.grants.gov/forms/{m[1]}-V{FORM_VERSIONS[m[1]]}"
            self.send(200, (f'<?xml version="1.0" encoding="UTF-8"?>\n'
                            f'<xs:schema xmlns:xs="http://www.w3.org/2001/XMLSchema" '
                            f'targetNamespace="{namespace}" version="{FORM_VERSIONS[m[1]]}">\n'
                            f'  <xs:element name="{m[1]}"/>\n</xs:schema>\n').encode(), "application/xml")
        elif m := re.fullmatch(r"/nih/submissions/(\w+)", url.path):
            if app := self.application(m[1]):
                number = int(m[1][5:])
                self.send(200, {
                    "trackingNumber": m[1],
                    "projectTitle": app["fields"]["ProjectTitle"],
                    "proposalReceiptDate": app["received"],
                    "eSubmissionStatus": "Assigned" if app["step"] == len(STATUSES) - 1 else "Processing",
                    "eSubmissionStatusDate": now(),
                    "accessionNumber": f"{number:07d}",
                    "applId": 10000000 + number,
                })
        else:
            self.send(404, {"message": "not found"})


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8081
    ThreadingHTTPServer(("localhost", port), Handler).serve_forever()
