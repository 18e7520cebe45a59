#!/usr/bin/env python3
"""Stand-in for the app's outside servers, on localhost (Python standard library only).

/dict.zip  the dictionaries' archive that SplashScreen installs: ensw.db and swen.db (DB1_name,
           DB2_name), built from the sample dictionaries in stubs/data.
/sound     the sound service that BisObject.GetSound asks: ?db=en|sw&word=W answers W spoken by
           espeak-ng (a WAV file), or 404.
/          the web tab's home page (Home_url).
"""
import io
import os
import sqlite3
import subprocess
import sys
import tempfile
import zipfile
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))
PORT = int(os.environ.get("ALNORIA_PORT", "8642"))
VOICES = {"en": "en", "sw": "sw"}
HOME = b"""<html><head><title>Alnoria</title></head>
<body><h1>English - Swahili</h1><p>Karibu! Welcome to the dictionary's web tab.</p></body></html>"""


def build_archive():
    archive = io.BytesIO()
    with zipfile.ZipFile(archive, "w") as zf, tempfile.TemporaryDirectory() as tmp:
        for name in ("ensw", "swen"):
            path = os.path.join(tmp, name + ".db")
            db = sqlite3.connect(path)
            with open(os.path.join(HERE, "data", name + ".sql"), encoding="utf-8") as f:
                db.executescript(f.read())
            db.commit()
            db.close()
            zf.write(path, name + ".db")
    return archive.getvalue()


def speak(word, voice):
    with tempfile.NamedTemporaryFile(suffix=".wav") as wav:
        done = subprocess.run(["espeak-ng", "-v", voice, "-w", wav.name, word], capture_output=True)
        data = wav.read()
    return data if done.returncode == 0 and data else None


class Handler(BaseHTTPRequestHandler):
    def answer(self, body, kind):
        if body is None:
            self.send_error(404)
            return
        self.send_response(200)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        url = urlparse(self.path)
        if url.path == "/dict.zip":
            self.answer(ARCHIVE, "application/zip")
        elif url.path == "/sound":
            query = parse_qs(url.query)
            word = query.get("word", [""])[0].strip()
            voice = VOICES.get(query.get("db", [""])[0])
            self.answer(speak(word, voice) if word and voice else None, "audio/wav")
        elif url.path == "/":
            self.answer(HOME, "text/html; charset=utf-8")
        else:
            self.answer(None, "")


ARCHIVE = build_archive()

if __name__ == "__main__":
    server = ThreadingHTTPServer(("localhost", PORT), Handler)
    print("stand-in server on port", PORT, file=sys.stderr, flush=True)
    server.serve_forever()
