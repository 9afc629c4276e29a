#!/usr/bin/env python3
"""Stand-in for the search page's content server (hot words, news, top sites, daily sentence).

Serves the files under data/ by their path on 127.0.0.1, the query left aside. In the text it
sends, {server} becomes this server's own address and {today} today's date.
Usage: python3 server.py [port]   (8002 by default, 0 for a free one; prints its address first)
"""
import datetime
import http.server
import os
import sys

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), 'data')


class Handler(http.server.BaseHTTPRequestHandler):
    def do_GET(self):
        path = os.path.normpath(os.path.join(DATA, self.path.split('?')[0].lstrip('/')))
        if not path.startswith(DATA + os.sep) or not os.path.isfile(path):
            self.send_error(404)
            return
        with open(path, 'rb') as f:
            body = f.read()
        if not path.endswith('.png'):
            body = body.replace(b'{server}', ('http://' + self.headers['Host']).encode())
            body = body.replace(b'{today}', datetime.date.today().isoformat().encode())
        self.send_response(200)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, *args):
        pass


server = http.server.ThreadingHTTPServer(('127.0.0.1', int(sys.argv[1]) if len(sys.argv) > 1 else 8002), Handler)
print('http://127.0.0.1:%d' % server.server_address[1], flush=True)
server.serve_forever()
