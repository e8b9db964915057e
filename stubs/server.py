#!/usr/bin/env python3
"""Stand-in for the learning platform's server: python3 stubs/server.py PORT serves on 127.0.0.1:PORT (0: a free
port) and prints the port. User student, password 123456. A request without a known loginToken gets HTTP 401."""
import hashlib, json, sys, uuid
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs

PASSWD, TOKENS = {"student": hashlib.md5(b"123456").hexdigest()}, {}
courses = lambda kind, n: [{"id": kind + str(i), "name": kind + str(i), "description": kind + str(i) + "的简介",
    "className": "2026级1班", "status": str(i % 2)} for i in range(1, n + 1)]
PUBLIC, MINE = courses("公开课", 12), {"student": courses("我的课程", 13)}


class Handler(BaseHTTPRequestHandler):
    def reply(self, code, data):
        self.send_response(code)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_POST(self):
        form = {k: v[0] for k, v in parse_qs(self.rfile.read(int(self.headers["Content-Length"])).decode()).items()}
        code, data, msg = self.answer(self.path.split("/")[-1], form, self.headers["Host"])
        self.reply(code, json.dumps({"success": data is not None, "msg": msg, "data": data}, ensure_ascii=False).encode())

    def answer(self, action, form, host):
        page = lambda items: items[int(form.get("startIndex", 0)):][:int(form.get("pageSize", 10))]
        if action == "login_mobileLogin.action":
            uid = form.get("loginId")
            if PASSWD.get(uid, "?") != form.get("passwd"):
                return 200, None, "用户名或密码错误"
            token = uuid.uuid4().hex
            TOKENS[token] = uid
            site = {"name": "示例学院", "domain": host, "code": "demo", "learnspaceAddress": host, "learnspaceCode": "demo"}
            return 200, {"loginId": uid, "nickName": "小明", "photo": "", "loginType": "student", "loginToken": token,
                         "unTyxlLoginToken": uuid.uuid4().hex, "site": site}, ""
        if action == "course_firstCourseList.action":
            return 200, page(PUBLIC), ""
        uid = TOKENS.get(form.get("loginToken"))
        if uid is None:
            return 401, None, "请先登录"
        return (200, page(MINE[uid]), "") if action == "course_courseList.action" else (404, None, "?")


server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Handler)
print(server.server_port, flush=True)
server.serve_forever()
