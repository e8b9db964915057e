#!/usr/bin/env python3
"""Stand-in for the learning platform's server: a small working replacement, for trying and testing the app here.

python3 stubs/server.py PORT   serves on 127.0.0.1:PORT. Its user: student, password 123456.
Answers are {"success": true|false, "msg": ..., "data": ...}; a request without a known loginToken gets HTTP 401.
"""
import email, email.policy, hashlib, json, os, sys, uuid
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))
USERS = {"student": {"passwd": hashlib.md5(b"123456").hexdigest(), "nickName": "小明", "gender": "男", "photo": ""}}
TOKENS, PHOTOS = {}, {}


def courses(prefix, title, count):
    return [{"id": f"{prefix}{i}", "name": f"{title}{i}", "description": f"{title}{i}的简介", "className": "2026级1班",
             "status": str(i % 2), "imageUrl": f"/img/course{1 + i % 2}.png"} for i in range(1, count + 1)]


PUBLIC, MINE = courses("p", "公开课", 12), {"student": courses("c", "我的课程", 13)}


class Handler(BaseHTTPRequestHandler):
    def reply(self, code, data, ctype="application/json; charset=utf-8", head=False):
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        if not head:
            self.wfile.write(data)

    def do_HEAD(self):
        self.do_GET(head=True)

    def do_GET(self, head=False):
        kind, _, name = urlparse(self.path).path.strip("/").partition("/")
        data = None
        if kind == "img" and name in ("course1.png", "course2.png"):
            data = open(os.path.join(HERE, name), "rb").read()
        elif kind == "section":  # a section's file, made from its name
            data = ("%s\n" % name).encode() * (100 + len(name))
        elif kind == "photo":
            data = PHOTOS.get(name)
        if data is None:
            return self.reply(404, b"", "text/plain", head)
        self.reply(200, data, "application/octet-stream", head)

    def do_POST(self):
        raw = self.rfile.read(int(self.headers.get("Content-Length", 0)))
        ctype, form, files = self.headers.get("Content-Type", ""), {}, {}
        if ctype.startswith("multipart/"):
            msg = email.message_from_bytes(b"Content-Type: " + ctype.encode() + b"\r\n\r\n" + raw, policy=email.policy.HTTP)
            for part in msg.iter_parts():
                name, body = part.get_param("name", header="content-disposition"), part.get_payload(decode=True)
                if part.get_filename():
                    files[name] = body
                else:
                    form[name] = body.decode()
        else:
            form = {k: v[0] for k, v in parse_qs(raw.decode(), keep_blank_values=True).items()}
        code, answer = self.answer(urlparse(self.path).path.rsplit("/", 1)[-1], form, files, self.headers["Host"])
        self.reply(code, json.dumps(answer, ensure_ascii=False).encode())

    def answer(self, action, form, files, host):
        ok = lambda data: (200, {"success": True, "msg": "", "data": data})
        page = lambda items: ok([dict(c, imageUrl=f"http://{host}{c['imageUrl']}") for c in items][
            int(form.get("startIndex", 0)):][:int(form.get("pageSize", 10))])
        if action == "login_mobileLogin.action":
            uid = form.get("loginId", "")
            if uid not in USERS or USERS[uid]["passwd"] != form.get("passwd"):
                return 200, {"success": False, "msg": "用户名或密码错误"}
            token = uuid.uuid4().hex
            TOKENS[token] = uid
            return ok({"loginId": uid, "nickName": USERS[uid]["nickName"], "photo": USERS[uid]["photo"],
                       "loginType": "student", "loginToken": token, "unTyxlLoginToken": uuid.uuid4().hex,
                       "site": {"name": "示例学院", "domain": host, "code": "demo", "learnspaceAddress": host,
                                "learnspaceCode": "demo"}})
        if action == "course_firstCourseList.action":
            return page(PUBLIC)
        uid = TOKENS.get(form.get("loginToken"))
        if uid is None:
            return 401, {"success": False, "msg": "请先登录"}
        user = USERS[uid]
        if action == "course_courseList.action":
            return page(MINE[uid])
        if action == "userInfo_infoDetail.action":
            return ok({"loginId": uid, "nickName": user["nickName"], "gender": user["gender"], "photo": user["photo"]})
        if action == "userInfo_updateInfo.action":
            user.update(nickName=form["nickName"], gender=form["gender"])
            return ok({})
        if action == "userInfo_updatePhoto.action" and "file" in files:
            name = uuid.uuid4().hex
            PHOTOS[name] = files["file"]
            user["photo"] = f"http://{host}/photo/{name}"
            return ok({"url": user["photo"]})
        return 404, {"success": False, "msg": "no such action"}


if __name__ == "__main__":
    ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Handler).serve_forever()
