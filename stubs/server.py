#!/usr/bin/env python3
"""Stand-in for the learning platform's server on 127.0.0.1:PORT (0: a free port); prints the port. User student,
password 123456. A request without a known loginToken gets HTTP 401."""
import hashlib, json, sys, uuid
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs


class Handler(BaseHTTPRequestHandler):
    def reply(self, code, data):
        self.send_response(code)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        self.reply(200, IMAGE) if self.path == "/course.png" else self.reply(404, b"")

    def do_POST(self):
        form = {k: v[0] for k, v in parse_qs(self.rfile.read(int(self.headers["Content-Length"])).decode()).items()}
        code, data, msg = self.answer(self.path.split("/")[-1], form, TOKENS.get(form.get("loginToken")))
        self.reply(code, json.dumps({"success": data is not None, "msg": msg, "data": data}, ensure_ascii=False).encode())

    def answer(self, action, form, uid):
        page = lambda items: items[int(form.get("startIndex", 0)):][:int(form.get("pageSize", 10))]
        if action == "login_mobileLogin.action":
            uid = form.get("loginId")
            if PASSWD.get(uid, "?") != form.get("passwd"):
                return 200, None, "用户名或密码错误"
            token = uuid.uuid4().hex
            TOKENS[token] = uid
            return 200, dict(USERS[uid], loginId=uid, loginToken=token,
                             site={"domain": HOST, "code": "demo", "learnspaceAddress": HOST}), ""
        if action == "course_firstCourseList.action":
            return 200, page(PUBLIC), ""
        if uid is None:
            return 401, None, "请先登录"
        if action == "userInfo_updateInfo.action":
            USERS[uid].update(nickName=form["nickName"], gender=form["gender"])
        return {"course_courseList.action": (200, page(MINE[uid]), ""), "userInfo_updateInfo.action": (200, {}, ""),
                "userInfo_infoDetail.action": (200, dict(USERS[uid], loginId=uid), "")}.get(action, (404, None, "?"))


server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Handler)
HOST = "http://127.0.0.1:%d" % server.server_port
PASSWD, TOKENS = {"student": hashlib.md5(b"123456").hexdigest()}, {}
USERS = {"student": {"nickName": "小明", "gender": "男"}}
IMAGE = open(sys.path[0] + "/course.png", "rb").read()
courses = lambda kind, n: [{"name": kind + str(i), "description": kind + str(i) + "的简介", "className": "2026级1班",
                            "status": str(i % 2), "imageUrl": HOST + "/course.png"} for i in range(1, n + 1)]
PUBLIC, MINE = courses("公开课", 12), {"student": courses("我的课程", 13)}
print(server.server_port, flush=True)
server.serve_forever()
