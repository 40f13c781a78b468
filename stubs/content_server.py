"""Stand-in for the app's content server (see README): python3 stubs/content_server.py <port> <data file>"""
import http.server, os, sys

port, data = int(sys.argv[1]), sys.argv[2]


class Handler(http.server.BaseHTTPRequestHandler):
    def do_GET(self):
        path, _, query = self.path.partition('?')
        wanted = [' %s="%s"' % tuple(param.split('=')) for param in query.split('&') if param]
        page, found, items = [''], None, ''
        for line in open(data, encoding='utf-8'):
            if line.startswith('/'):
                page = line.split()
            elif page[0] == path:
                found = page[1]
                if all(w in line for w in wanted):
                    items += line.replace('pic="/', 'pic="http://127.0.0.1:%d/' % port)
        file = os.path.join(os.path.dirname(data), path[1:])
        if found:
            body = ('<response><%s>%s</%s></response>' % (found, items, found)).encode()
        elif os.path.isfile(file):
            body = open(file, 'rb').read()
        else:
            return self.send_error(404)
        self.send_response(200)
        self.end_headers()
        self.wfile.write(body)


print('Content server on port', port, flush=True)
http.server.HTTPServer(('127.0.0.1', port), Handler).serve_forever()
