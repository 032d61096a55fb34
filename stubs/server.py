#!/usr/bin/env python3
"""Stand-in for the app's API server, which can't be had here: the endpoints that the app calls,
with their real rules, on 127.0.0.1. Users, channels, series and plans come from a JSON file
(data.json beside this file by default); sign-ups and device ids live in memory only.

Usage: python3 server.py [PORT] [DATA_FILE]
"""
import datetime
import email
import json
import os
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

LOCK = threading.Lock()


def reply(status, message, data=None):
    return {"STATUS": status, "MESSAGE": message, "DATA": data}


def plan_status(user):
    """'3' no plan, '2' expired (the expiry date is before today), '1' in force."""
    if not user["plane"]:
        return "3"
    if datetime.date.fromisoformat(user["expiry_date"]) < datetime.date.today():
        return "2"
    return "1"


def find_user(key, value):
    return next((u for u in DATA["users"] if u[key] == value), None)


def channels():
    return [dict(c, type="Channels") for c in DATA["channels"]]


def series():
    return [{"webSeriesId": s["id"], "ch_name": s["name"], "ch_logo": s["logo"], "type": "Web Series"}
            for s in DATA["series"]]


def login(form, host):
    user = find_user("mobile", form.get("mobileno"))
    if user is None or user["password"] != form.get("password"):
        return reply("0", "Invalid Mobile No or Password")
    user["macid"], user["token"] = form.get("macid"), form.get("token")
    status = plan_status(user)
    data = {k: user[k] for k in ("user_id", "name", "email", "mobile", "expiry_date", "plane", "plane_details")}
    data["expired_plane"] = "1" if status == "2" else "0"
    return reply(status, {"1": "Login Successful", "2": "Your plan has expired",
                          "3": "No active plan, please purchase a plan"}[status], data)


def signup(form, host):
    if find_user("mobile", form.get("mobileno")):
        return reply("0", "Mobile No already registered")
    user_id = str(max(int(u["user_id"]) for u in DATA["users"]) + 1)
    DATA["users"].append({"user_id": user_id, "name": form.get("name", ""), "email": form.get("email", ""),
                          "mobile": form["mobileno"], "password": form.get("password", ""),
                          "plane": "", "plane_details": "", "expiry_date": ""})
    return reply("1", "Sign Up Successful, please login")


def maccheck(form, host):
    user = find_user("user_id", form.get("user_id"))
    if user is None or user.get("macid") != form.get("macid"):
        return reply("0", "This account is logged in on another device")
    return reply("1", "Device verified")


def planecheck(form, host):
    """A free trial is not a paid plan: only a paid plan in force lets the user in."""
    user = find_user("user_id", form.get("user_id"))
    if user is None or user["plane"] == "free_trial" or plan_status(user) != "1":
        return reply("0", "Your plan is not active, please purchase a plan")
    return reply("1", "Plan active")


def search(form, host):
    text = form.get("search", "").casefold()
    found = [c for c in channels() + series() if text in c["ch_name"].casefold()]
    return reply("1", "", found) if found else reply("0", "No Result Found")


def episodes(form, host):
    found = [dict(e, type="Channels") for s in DATA["series"] if s["id"] == form.get("series_id")
             for e in s["episodes"]]
    return reply("1", "", found) if found else reply("0", "No Episode Found")


ROUTES = {
    "login": login, "signup": signup, "maccheck": maccheck, "planecheck": planecheck,
    "searchresult": search, "getSeriesEpisode": episodes,
    "version-update": lambda form, host: reply("1", "", {"version_code": str(DATA["version_code"]),
                                                         "apk_url": "http://%s/app-release.apk" % host}),
    "getslide": lambda form, host: reply("1", "", DATA["slides"]),
    "categories": lambda form, host: reply("1", "", [{"cat_name": c} for c in DATA["categories"]]),
    "getlist": lambda form, host: reply("1", "", channels()),
    "getSeriesChannel": lambda form, host: reply("1", "", series()),
    "planes": lambda form, host: reply("1", "", DATA["plans"]),
}


class Handler(BaseHTTPRequestHandler):
    def answer(self, form):
        route = ROUTES.get(self.path.split("?")[0].removeprefix("/api/"))
        if route is None:
            self.send_error(404)
            return
        with LOCK:
            body = json.dumps(route(form, self.headers.get("Host", ""))).encode()
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        self.answer({})

    def do_POST(self):
        """The app posts multipart forms."""
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        message = email.message_from_bytes(b"Content-Type: " + self.headers.get("Content-Type", "").encode()
                                           + b"\r\n\r\n" + body)
        form = {}
        if message.is_multipart():
            for part in message.get_payload():
                form[part.get_param("name", header="content-disposition")] = part.get_payload(decode=True).decode()
        self.answer(form)

    def log_message(self, *args):
        pass


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8765
    path = sys.argv[2] if len(sys.argv) > 2 else os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json")
    with open(path, encoding="utf-8") as f:
        DATA = json.load(f)
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
